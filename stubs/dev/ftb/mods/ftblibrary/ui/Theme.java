package dev.ftb.mods.ftblibrary.ui;

/** Stand-in for FTB Library's Theme: passed to draw calls and not read by them here (stubs/, not the real class). */
public class Theme {
}
