/*
 * Parses one comma-separated line into six second counts plus platform and index strings, removing
 * every space from each item first. A line with fewer than eight items, or with any of the first
 * six not a whole number, sets all six numbers to zero and both strings to empty instead of
 * throwing.
 */
package com.RalneVo.fantasy.wallpaper;

public class AdUnitConfig {
    //setTime,disableTime,recurringTime,frequencyTime,startTimeSeconds,startTimeRand,platform,index
    long setTimeSeconds, disableTimeSeconds, recurringTimeSeconds, frequencySeconds, startTimeSeconds, startTimeRandSeconds;
    String platform, index;

    /**
     * True when Long.parseLong accepts the text, so a leading sign such as "-5" passes, while an
     * empty item, a decimal like "2.5" or a value beyond long range fails.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public AdUnitConfig(String line) {
        String[] parsedConfigItem = line.split(",");
        // String.split drops trailing empty items, so "1,2,3,4,5,6,web," yields only seven items
        // and is rejected; items after the eighth are ignored.
        if (parsedConfigItem.length > 7) {
            // Spaces are stripped before each check.
            if (!isNumeric(parsedConfigItem[0].replace(" ", "")) ||
                    !isNumeric(parsedConfigItem[1].replace(" ", "")) ||
                    !isNumeric(parsedConfigItem[2].replace(" ", "")) ||
                    !isNumeric(parsedConfigItem[3].replace(" ", "")) ||
                    !isNumeric(parsedConfigItem[4].replace(" ", "")) ||
                    !isNumeric(parsedConfigItem[5].replace(" ", ""))
            ) {
                //one of the first six items is not numeric
                setTimeSeconds = 0;
                disableTimeSeconds = 0;
                recurringTimeSeconds = 0;
                frequencySeconds = 0;
                startTimeSeconds = 0;
                startTimeRandSeconds = 0;
                platform = "";
                index = "";
            } else {
                setTimeSeconds = Long.parseLong(parsedConfigItem[0].replace(" ", ""));
                disableTimeSeconds = Long.parseLong(parsedConfigItem[1].replace(" ", ""));
                recurringTimeSeconds = Long.parseLong(parsedConfigItem[2].replace(" ", ""));
                frequencySeconds = Long.parseLong(parsedConfigItem[3].replace(" ", ""));
                startTimeSeconds = Long.parseLong(parsedConfigItem[4].replace(" ", ""));
                // Clamped only in the valid branch: "0" or "-3" becomes 1, while a rejected line
                // keeps 0.
                if (startTimeSeconds < 1) startTimeSeconds = 1;
                startTimeRandSeconds = Long.parseLong(parsedConfigItem[5].replace(" ", ""));
                // Platform is lower-cased, so " Web" becomes "web"; the index keeps its original
                // case.
                platform = parsedConfigItem[6].replace(" ", "").toLowerCase();
                index = parsedConfigItem[7].replace(" ", "");
            }
        } else {
            //fewer than eight items, invalid setting
            setTimeSeconds = 0;
            disableTimeSeconds = 0;
            recurringTimeSeconds = 0;
            frequencySeconds = 0;
            startTimeSeconds = 0;
            startTimeRandSeconds = 0;
            platform = "";
            index = "";
        }
    }
}
