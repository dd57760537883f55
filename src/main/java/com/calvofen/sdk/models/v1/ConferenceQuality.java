/*
 * Lists five quality levels from lowest to highest, each carrying its own name as its string
 * value. fromString maps a string back to a level, and integerValue ranks the levels from 1
 * (ULTRA_LOW) to 5 (ULTRA_HIGH) so they can be compared as numbers.
 */
package com.calvofen.sdk.models.v1;

public enum ConferenceQuality
{
    ULTRA_LOW( "ULTRA_LOW" ),
    LOW( "LOW" ),
    MEDIUM( "MEDIUM" ),
    HIGH( "HIGH" ),
    ULTRA_HIGH( "ULTRA_HIGH" );
    ;

    private final String value;

    ConferenceQuality( String value )
    {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: an unknown string such as "medium" yields MEDIUM, and
     * a null string throws NullPointerException from the switch.
     */
    public static ConferenceQuality fromString(String state)
    {
        switch (state)
        {
            case "MEDIUM":
                return MEDIUM;

            case "ULTRA_HIGH":
                return ULTRA_HIGH;

            case "ULTRA_LOW":
                return ULTRA_LOW;

            case "LOW":
                return LOW;

            case "HIGH":
                return HIGH;

            default:
                return MEDIUM;
        }
    }

    public String StringValue()
    {
        return value;
    }

    public int integerValue() {
        switch (value) {
            case "ULTRA_LOW":
                return 1;

            case "LOW":
                return 2;

            case "MEDIUM":
                return 3;

            case "HIGH":
                return 4;

            case "ULTRA_HIGH":
                return 5;

            default:
                return 3;
        }
    }
}
