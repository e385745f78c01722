package com.welritia.libgdxstuffs;

/**
 * The type of ChallengeGameView's target_text field, which nothing draws.
 */
public class TextWrapper {
}
