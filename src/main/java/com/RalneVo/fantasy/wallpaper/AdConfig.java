/*
 * Plain data holder with public fields and no logic, filled by Gson from the JSON text stored
 * under the "spark" preference; asnblock reads kristen21, kristen22 and kristen23 from it and
 * passes them to AdManager.preload and AdManager.showOrLoad.
 */
package com.RalneVo.fantasy.wallpaper;

public class AdConfig {
    public String kristen11;
    public String kristen12;
    public String kristen13;
    public String kristen14;
    public String kristen15;
    public String kristen16;
    public String kristen21;
    public String kristen22;
    public String kristen23;
    public String kristen24;
    public String kristen25;
    public String kristen26;
    public String kristen31;
    public String kristen32;
    public String kristen33;
    public String kristen34;
    public String kristen35;
    public String kristen36;
    public String cares;
    public String prediction;
    public long gabon;
    public String charming;
    public long lawmakers;
    public String excludes;
    public long funds;
    public long surrey;
    public long pulses;
}
