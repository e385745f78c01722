package com.welritia.libgdxstuffs;

/**
 * The cells of one group for the array managers' flood fill: x holds rows, y columns, and top
 * the last index, -1 while empty. A cell already in is not pushed again, so the fill ends.
 */
public class Stack {
	int x[] = new int[900];
	int y[] = new int[900];
	int top = -1;

	void push(int raw, int column) {
		for (int i = 0; i <= top; i++) {
			if (x[i] == raw && y[i] == column)
				return;
		}
		top++;
		x[top] = raw;
		y[top] = column;
	}
}
