package com.RalneVo.fantasy.wallpaper;

/**
 * Plain data holder pairing a long with an AdConfig instance.
 */
public class RemoteConfig {
    public long classes;
    public AdConfig courses;
}
