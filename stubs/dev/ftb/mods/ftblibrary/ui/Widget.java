package dev.ftb.mods.ftblibrary.ui;

/** Stand-in for FTB Library's Widget: a rectangle on screen that a panel lays out and culls (stubs/, not the real class). */
public class Widget {
	public int posX, posY, width, height;

	public void setPosAndSize(int x, int y, int w, int h) {
		posX = x;
		posY = y;
		width = w;
		height = h;
	}

	/** Whether this widget overlaps the given area; a panel draws only the widgets that do. */
	public boolean collidesWith(int x, int y, int w, int h) {
		return posX < x + w && x < posX + width && posY < y + h && y < posY + height;
	}
}
