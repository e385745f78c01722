/*
 * Runs a timed tile board on libGDX. create sizes the camera and textures from the screen, reload
 * sets the level's timer, target and colour count from saved progress, and render runs once per
 * frame. Each frame draws the background and every cell by its code in manager.pos, steps per-cell
 * animation counters that also rewrite the grid, adds a row on a timer, and posts status messages
 * to TimedActivity.gameHandler. Touches go to the manager unless touch_lock is set. The timer and
 * the lock and animation flags are static fields, so they are shared by every instance.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.icecreamcrush.TimedActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class TimedGameView extends AndroidApplication
		implements InputProcessor, ApplicationListener {

	/**
	 * Replaced with a fresh TimeManager on every reload, so any older reference keeps counting a
	 * finished round.
	 */
	public static TimeManager tManager;
	/**
	 * Set while the time is paused or an end-of-game overlay is up; render's end branches test it
	 * so their messages go out once and not on every frame.
	 */
	public static boolean mid_screen = false;
	/**
	 * While true, touchUp ignores input; render sets it as soon as the round is won or lost.
	 */
	public static boolean touch_lock = false;
	static float w, h;
	public static boolean direction = false;
	public static boolean start_animation = false;

	public static boolean once = true;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	int speed_to_move = 60;
	Vector3 touchPos = new Vector3();
	float TouchX = 0;
	float TouchY = 0;
	Stack s;
	float new_time, old_time, px, py;
	int counter = 0, delay_cnt = 0;
	int level = 1;
	public long score = 0;

	int a = 0;
	public TimedArrayManager manager;

	TextureManager tm;
	float scale;
	int time_bonus = 0;
	String time_text;
	boolean show_help = true;
	boolean game_up = false;
	boolean ani = false;
	/**
	 * Seconds between automatic new rows, before the timer's pause time is added.
	 */
	float no_of_second = 3f;
	int COLOR_BOMB_SPEED = 40;

	/**
	 * Five percent of the texture size, subtracted from each cell position so the cell background
	 * reaches past the tile drawn on it.
	 */
	int X_plus = 0, Y_plus = 0;

	/**
	 * isdeg starts the shrink-and-grow animation of cells marked with the C.UNMATCH offset,
	 * isrotate picks its direction, and deg is the current scale.
	 */
	public static Boolean isrotate = false;
	public static Boolean isdeg = false;
	public static float deg = 0.2f;

	@Override
	public void create() {
		System.out.println("OnCreate Called");

		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		System.out.println("Width=" + w + "Height=" + h);
		camera = new OrthographicCamera(w, h);
		camera.setToOrtho(false, w, h);
		tm = new TextureManager(w, h);
		TextureManager.create_sprite();
		// Positions are given in a 1196 by 720 layout and scaled to the screen; on a 2392-wide
		// screen getWidth(530) is 1060, so px is 1332.
		px = w - getWidth(530);
		py = h - getHeight(65);

		X_plus = (int) (TextureManager.texWidth * .05);
		Y_plus = (int) (TextureManager.texHeight * .05);
		reload();
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
	}

	public void pause_time() {
		if (tManager != null) {
			tManager.pause();
			mid_screen = true;
		}
	}

	public void resume_time() {
		if (tManager != null) {
			{
				mid_screen = false;
				tManager.resume();
			}
		}

	}

	public void reload() {
		delay_cnt = 0;
		// The stored level is the last one finished, so a saved 9 starts level 10.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();

		mid_screen = false;
		tManager = new TimeManager();
		manager = new TimedArrayManager();
		touch_lock = false;
		game_up = false;
		manager.TargetDiamonds = 140;
		// Each level adds five to the timer's total, so level 10 gets 50 more than the base.
		tManager.total += 5 * level;
		// The target grows with the level and steps down at each band: level 10 gives 140 + 100 =
		// 240 with 3 colours, level 30 gives 140 + 300 - 50 = 390 with 4, and level 60 gives 140 +
		// 600 - 100 = 640 with 5.
		if (level <= 25) {
			C.DIAMONDS = 3;
			manager.TargetDiamonds += 10 * level;
		} else if (level <= 50) {
			C.DIAMONDS = 4;
			manager.TargetDiamonds += 10 * level - 50;
		} else if (level > 50) {
			C.DIAMONDS = 5;
			manager.TargetDiamonds += 10 * level - 100;
		}
		manager.no_of_eggs = C.DIAMONDS;
		new_time = 0;
		old_time = 0;
		manager.totalScore = score;
		// The manager gets the colour count and the carried-over score before it lays out the grid
		// for this screen size.
		manager.Calculate((int) w, (int) h);
	}

	@Override
	public void dispose() {
		batch.dispose();
		TextureManager.texture.dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		TextureManager.sprite.draw(batch);
		TextureManager.play_bg.draw(batch);
		drawBasic();
		drawScreen();
		TextureManager.bar.draw(batch);
		// Win branch: once the target is reached, touches are locked at once, and after more than
		// 30 frames the timer is paused and the final time, the score and the what=3 message are
		// posted together.
		if (gameup()) {
			delay_cnt++;
			touch_lock = true;
			if (!mid_screen) {
				if (delay_cnt > 30) {
					delay_cnt = 0;
					mid_screen = true;
					tManager.pause();
					// The win branch sends what=1 without arg1, while the periodic update below
					// also puts the target in arg1.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = time_text;
					TimedActivity.gameHandler.sendMessage(msg);
					Message msg1 = new Message();
					msg1.what = 2;
					msg1.obj = manager.totalScore;

					TimedActivity.gameHandler.sendMessage(msg1);

					Message msg2 = new Message();
					msg2.what = 3;
					TimedActivity.gameHandler.sendMessage(msg2);
				}
			}
		} else if (!mid_screen && (tManager.over || manager.gameOver)) {

			touch_lock = true;
			delay_cnt++;
			if (delay_cnt > 30) {
				delay_cnt = 0;
				Message msg = new Message();
				msg.what = 6;

				TimedActivity.gameHandler.sendMessage(msg);
				// pause_time sets mid_screen, which stops this branch from posting what=6 again on
				// later frames.
				pause_time();
			}
		}
		tManager.calculate();
		// Whole seconds elapsed; with old_time 6 and no pause time, a new row comes at 9 seconds,
		// or at once if the manager reports a single row left.
		new_time = (int) (tManager.timegone / 1000.0);
		if ((new_time >= old_time + no_of_second + tManager.pauseTime)
				|| manager.isOnly1Raw()) {
			manager.add_newraw();
			old_time = new_time;
		}

		// Built from the timer's four digit fields as two minute digits, a colon and two second
		// digits.
		time_text = tManager.m1 + "" + tManager.m2 + ":" + tManager.s1
				+ tManager.s2;

		counter++;
		// Every 20th frame the time, target and score are posted to the activity's handler.
		if (counter == 20) {
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = manager.TargetDiamonds;
			msg.obj = time_text;
			TimedActivity.gameHandler.sendMessage(msg);
			Message msg2 = new Message();
			msg2.what = 2;
			msg2.obj = manager.totalScore;
			TimedActivity.gameHandler.sendMessage(msg2);
		}
		manager.adjustscreen();
		batch.end();

		// After the batch ends, what=8 is posted on every frame while C.isVisible holds and no
		// level has been saved yet.
		if (C.isVisible) {

			if (PreferenceManager.getLevel() == 0)
				{
					Message msg = new Message();
					msg.what = 8;
					TimedActivity.gameHandler.sendMessage(msg);
				}

		}

	}

	private void drawBasic() {
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				TextureManager.icecream_bg.setPosition(
						manager.x[j] - X_plus,
						manager.y[i] - Y_plus);
				TextureManager.icecream_bg.draw(batch);

			}
		}
	}

	/**
	 * True once TargetDiamonds is zero or below, so overshooting the target still counts as a win.
	 */
	private boolean gameup() {
		boolean up = true;
		if (manager.TargetDiamonds > 0) {
			up = false;
		}
		return up;
	}

	private void drawScreen() {
	
		// Shrinks deg by 0.1 a frame until it is at most 0.5, then grows it until it reaches 0.8,
		// then sets it to 1 and clears both flags.
		if (isdeg) {
			if (isrotate) {
				deg = (float) (deg + 0.1);
				if (deg >= 0.8) {
					isrotate = false;
					isdeg = false;
					deg = 1;
				}
			} else {
				deg = (float) (deg - 0.1);
				if (deg <= 0.5) {
					isrotate = true;
				}
			}
		}

		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				// Once the round is won or lost no cell is drawn, only the background.
				if (gameup() || manager.gameOver || tManager.over) {

				} else {

					// Codes 0 to 4 index the normal sprites; size and scale are reset each time
					// because the C.UNMATCH branch below scales the same shared sprite objects.
					if ((manager.pos[i][j] >= 0) && (manager.pos[i][j] <= 4)) {
						TextureManager.icecream_sprite[manager.pos[i][j]]
								.setPosition(manager.x[j],
										manager.y[i]);

						TextureManager.icecream_sprite[manager.pos[i][j]]
							.setSize(TextureManager.blockWidth, TextureManager.blockHeight);
						TextureManager.icecream_sprite[manager.pos[i][j]]
								.setScale(1f);
						TextureManager.icecream_sprite[manager.pos[i][j]]
								.draw(batch);

					} else if ((manager.pos[i][j] >= C.UNMATCH)
							&& (manager.pos[i][j] <= C.UNMATCH + 4)) {
						// cells offset by 400 are drawn scaled until the deg animation ends
						TextureManager.icecream_sprite[manager.pos[i][j] % C.UNMATCH]
								.setPosition(manager.x[j],
										manager.y[i]);
						TextureManager.icecream_sprite[manager.pos[i][j] % C.UNMATCH]
								.setScale(deg);
						TextureManager.icecream_sprite[manager.pos[i][j] % C.UNMATCH]
								.draw(batch);

						// While the animation runs the cell keeps its offset code; once isdeg is
						// cleared the offset is removed and the cell is drawn at normal scale from
						// the next frame on.
						if (!isdeg) {

							manager.pos[i][j] = manager.pos[i][j] - C.UNMATCH;
						}
					} else if (manager.pos[i][j] == C.COLORBOMB) {

						// Resetting the delay counter here lets a later animation on this cell
						// start from a clean count.
						manager.Animation_delay_Counter[i][j] = 0;
						drawColorBomb(i, j);
					} else if (manager.pos[i][j] == C.BLAST9) {
						manager.Animation_delay_Counter[i][j] = 0;
						TextureManager.blast9_sprite.setPosition(
								manager.x[j], manager.y[i]);
						TextureManager.blast9_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.THUNDER) {

						TextureManager.Thunder.setPosition(manager.x[j],
								manager.y[i]);
						TextureManager.Thunder.draw(batch);
					} else if (manager.pos[i][j] == C.HCONNECTOR) {
						TextureManager.HConnector_sprite.setPosition(
								manager.x[j], manager.y[i]);
						TextureManager.HConnector_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.VCONNECTOR) {
						TextureManager.VConnector_sprite.setPosition(
								manager.x[j], manager.y[i]);
						TextureManager.VConnector_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.BLAST9_ANIMATION) {
						drawBombAnimation(i, j);
					} else if (manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION) {
						drawRawDischargeAnimation(i, j);
					} else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION) {
						drawColumnDischargeAnimation(i, j);
					} else if (manager.pos[i][j] == C.NIL) {
						drawAnimation(i, j);

					}

				}
			}
		}

	}

	/**
	 * Cycles through five colour-bomb frames shared per cell.
	 */
	private void drawColorBomb(int i, int j) {
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]]
				.setPosition(manager.x[j],
						manager.y[i]);
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);
		manager.color_reminder[i][j]++;
		manager.color_reminder[i][j]++;
		// color_reminder rises by 2 a frame and is compared with ==, so with a speed of 40 the
		// frame changes every 20 frames; the speed must stay even for the match to occur.
		if (manager.color_reminder[i][j] == COLOR_BOMB_SPEED) {
			manager.color_counter[i][j]++;
			manager.color_reminder[i][j] = 0;
		}
		if (manager.color_counter[i][j] == 5) {
			manager.color_counter[i][j] = 0;
		}

	}

	/**
	 * Plays the clearing animation for a cell coded C.NIL; since only such cells reach here, pos
	 * minus C.NIL is index 0.
	 */
	private void drawAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) {
			TextureManager.icecream_animation_sprite[manager.pos[i][j]
					- C.NIL].setPosition(manager.x[j],
					manager.y[i]);
			TextureManager.icecream_animation_sprite[manager.pos[i][j] - C.NIL]
					.draw(batch, manager.color_value[i][j]);
		}

		// The frame and the alpha step every second call, with alpha falling by 0.08 per step, so
		// 11 steps take about 22 frames.
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
			manager.color_value[i][j] -= .08;
		}
		// When done, each cell takes the code of the one above; if that one is also clearing, it
		// takes the code from two rows up and marks that source C.NIL with counter 11, so the
		// source collapses on its next visit.
		if (manager.Animation_Counter[i][j] >= 11) {
			manager.color_value[i][j] = 1;
			// shift the column down over the cleared cell and refill the top
			for (int temp = i; temp < C.RAWS - 1; temp++) {
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} else if (temp <= C.RAWS - 3) {
					manager.pos[temp][j] = manager.pos[temp + 2][j];
					manager.pos[temp + 2][j] = C.NIL;
					manager.Animation_Counter[temp + 2][j] = 11;
				}
			}
			// The top row of the column is emptied by the shift and gets a new piece from the
			// manager.
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/**
	 * Centres each frame on the cell by offsetting half the frame size and adding half the texture
	 * size.
	 */
	void drawBombAnimation(int i, int j) {
			TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
					.setPosition(manager.x[j]
							- TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
									.getWidth() / 2 + TextureManager.texWidth/2,
							manager.y[i]
									- TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
											.getHeight() / 2 + TextureManager.texHeight/2);
			TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
					.draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		// After 19 frames the cell becomes C.NIL with counter 10, so drawAnimation finishes it
		// within about two frames and then collapses the column.
		if (manager.Ba_Counter1[i][j] >= 19) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Draws a full-height strike from the bottom margin at this column, then collapses the column
	 * the same way drawAnimation does.
	 */
	private void drawColumnDischargeAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) {

			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j],
							TextureManager.bottomMargin);
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}

		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Animation_Counter[i][j] >= 11) {
			for (int temp = i; temp < C.RAWS - 1; temp++) {
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} else if (temp <= C.RAWS - 3) {
					manager.pos[temp][j] = manager.pos[temp + 2][j];
					manager.pos[temp + 2][j] = C.NIL;
					manager.Animation_Counter[temp + 2][j] = 11;
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/**
	 * Draws a strike from x = 0 along this row, then collapses this cell's column as drawAnimation
	 * does.
	 */
	private void drawRawDischargeAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) {

			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(0, manager.y[i]);
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}

		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Animation_Counter[i][j] >= 11) {
			for (int temp = i; temp < C.RAWS - 1; temp++) {
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} else if (temp <= C.RAWS - 3) {
					manager.pos[temp][j] = manager.pos[temp + 2][j];
					manager.pos[temp + 2][j] = C.NIL;
					manager.Animation_Counter[temp + 2][j] = 11;
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/**
	 * Same as drawBombAnimation with a different sprite set, but ends after 10 frames.
	 */
	void drawBlast9Animation(int i, int j) {

		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(manager.x[j]
						- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
								.getWidth() / 2 + TextureManager.texWidth/2,
						manager.y[i]
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
										.getHeight() / 2+ TextureManager.texHeight/2);
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
				.draw(batch);

		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	/**
	 * Redraws the backgrounds and the empty cell tiles once, without the pieces.
	 */
	@Override
	public void resume() {
		batch.begin();
		TextureManager.sprite.draw(batch);
		TextureManager.play_bg.draw(batch);
		TextureManager.bar.draw(batch);
		drawBasic();
		batch.end();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// Reads the current pointer, and camera.unproject turns it into world coordinates, whose y
		// grows upward because setToOrtho was given false.
		if (!touch_lock) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x, touchPos.y);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Scales a height given in 720-pixel units to the screen height; with h = 1440, 65 becomes
	 * 130.
	 */
	public static int getHeight(float h1) {
		return (int) (h * h1 / 720.0f);
	}

	/**
	 * Scales a width given in 1196-pixel units to the screen width, truncating toward zero.
	 */
	public static int getWidth(float w1) {
		return (int) (w * w1 / 1196.0f);
	}

}
