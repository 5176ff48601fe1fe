package com.RalneVo.fantasy.wallpaper;

/**
 * Plain data holder pairing a long with a goldman instance.
 */
public class refined {
    public long classes;
    public goldman courses;
}
