/*
 * Holds fixed rectangular regions for a set of body diagrams and a reverse lookup from each region
 * name to a category id. Two static initializers fill the maps in textual order: the first lists
 * each diagram id with its regions, and the second walks those entries and derives each category
 * by cutting the last two underscore-separated segments off the diagram id. Both maps are
 * LinkedHashMaps, so iteration follows the order in which entries were put. The maps are public
 * and mutable and are filled once, when the class is initialized. getCategory is a direct read of
 * the reverse map.
 */
package com.valtarel.ui.autointake.fragments.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Image-map regions of the body diagrams used by the intake screens, and a lookup from
 * each region name to the category it belongs to.
 */
public class IntakeRegions {

    /**
     * Value holder for one named rectangle. The final fields are set once in the constructor.
     * Position is stored as floats and size as whole numbers. No hit-testing or scaling is done
     * here, and nothing checks that width or height are positive.
     */
    public static class Region {
        /**
         * Used as the key in categoryByPart, so it needs to be unique across every diagram. A
         * second region with the same name would replace the first one's category entry.
         */
        public final String name;
        public final float x;
        /**
         * Each value is stored exactly as passed. This class does not fix which corner of the
         * rectangle the coordinates describe, or what units they are in.
         */
        public final float y;
        public final int width;
        public final int height;

        /**
         * Arguments are not validated. A null name would be accepted and would later become a null
         * key in categoryByPart, which LinkedHashMap permits.
         */
        public Region(String name, float x, float y, int width, int height) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Maps an intake diagram ID to its array of image map regions.
     */
    public static final Map<String, Region[]> regionsByIntake = new LinkedHashMap<>();

    static {
        // Every key needs at least two underscores after its category part. The reverse-lookup
        // block calls lastIndexOf twice, and a key with too few underscores gives -1. Then
        // substring throws during class initialization and makes the whole class unusable. Putting
        // the same key twice would replace the earlier array, and its regions would never reach
        // categoryByPart.
        regionsByIntake.put("intake_mental_emotional_male_front", new Region[] { new Region("male_front_mental_emotional", 503.90967f, 28.280643f, 247, 114) });
        regionsByIntake.put("intake_mental_emotional_female_front", new Region[] { new Region("female_front_mental_emotional", 496.19675f, 33.42258f, 247, 114) });
        // Paired entries list the left region first and the right second. Here the front-view left
        // region sits at the larger x (449.9 against 336.8). In the back-view entry on the next
        // line it sits at the smaller x (336.8 against 442.2). Keep that pattern when adding a
        // pair.
        regionsByIntake.put("intake_vestibular_male_front", new Region[] { new Region("male_front_vestibular_left", 449.91934f, 143.97418f, 18, 41), new Region("male_front_vestibular_right", 336.79675f, 143.97418f, 18, 41) });
        regionsByIntake.put("intake_vestibular_male_back", new Region[] { new Region("male_back_vestibular_left", 336.79675f, 128.54839f, 27, 52), new Region("male_back_vestibular_right", 442.20645f, 128.54839f, 28, 52) });
        regionsByIntake.put("intake_vestibular_female_front", new Region[] { new Region("female_front_vestibular_left", 444.7774f, 113.122574f, 18, 41), new Region("female_front_vestibular_right", 334.2258f, 113.122574f, 19, 41) });
        regionsByIntake.put("intake_vestibular_female_back", new Region[] { new Region("female_back_vestibular_left", 334.2258f, 136.26129f, 23, 45), new Region("female_back_vestibular_right", 442.20645f, 136.26129f, 23, 46) });

        // Single-region arrays such as this one still go through the same reverse-lookup loop,
        // giving a one-entry mapping: "male_front_eyes" maps to "intake_eyes".
        regionsByIntake.put("intake_eyes_male_front", new Region[] { new Region("male_front_eyes", 359.9355f, 113.122574f, 87, 35) });
        regionsByIntake.put("intake_eyes_female_front", new Region[] { new Region("female_front_eyes", 354.79355f, 84.841934f, 90, 37) });
        regionsByIntake.put("intake_tmj_male_front", new Region[] { new Region("male_front_tmj", 354.79355f, 182.53871f, 96, 39) });
        regionsByIntake.put("intake_tmj_female_front", new Region[] { new Region("female_front_tmj", 352.22256f, 151.68709f, 91, 39) });
        regionsByIntake.put("intake_cervical_male_back", new Region[] { new Region("male_back_cervical", 357.3645f, 177.39677f, 88, 57) });
        regionsByIntake.put("intake_cervical_female_back", new Region[] { new Region("female_back_cervical", 362.50644f, 192.82257f, 76, 55) });

        // Within a pair the two rectangles need not be the same size, as the shoulder and elbow
        // rows show. They are stored as listed, with no mirroring.
        regionsByIntake.put("intake_scapula_male_back", new Region[] { new Region("male_back_scapula_left", 287.94836f, 272.52258f, 67, 142), new Region("male_back_scapula_right", 449.91934f, 272.52258f, 67, 142) });
        regionsByIntake.put("intake_scapula_female_back", new Region[] { new Region("female_back_scapula_left", 308.5161f, 277.66452f, 64, 129), new Region("female_back_scapula_right", 426.78064f, 277.66452f, 64, 129) });
        regionsByIntake.put("intake_shoulder_male_front", new Region[] { new Region("male_front_shoulder_left", 485.9129f, 272.52258f, 95, 111), new Region("male_front_shoulder_right", 223.6742f, 272.52258f, 96, 112) });
        regionsByIntake.put("intake_shoulder_male_back", new Region[] { new Region("male_back_shoulder_left", 215.96129f, 262.2387f, 80, 108), new Region("male_back_shoulder_right", 509.0516f, 262.2387f, 80, 108) });
        regionsByIntake.put("intake_shoulder_female_front", new Region[] { new Region("female_front_shoulder_left", 478.19998f, 239.09999f, 67, 83), new Region("female_front_shoulder_right", 249.38387f, 239.09999f, 68, 83) });
        regionsByIntake.put("intake_shoulder_female_back", new Region[] { new Region("female_back_shoulder_left", 246.8129f, 257.09677f, 78, 71), new Region("female_back_shoulder_right", 475.62903f, 257.09677f, 78, 71) });

        regionsByIntake.put("intake_elbow_male_front", new Region[] { new Region("male_front_elbow_left", 563.04193f, 493.6258f, 69, 33), new Region("male_front_elbow_right", 174.8258f, 493.6258f, 69, 34) });
        regionsByIntake.put("intake_elbow_male_back", new Region[] { new Region("male_back_elbow_left", 161.97096f, 467.9161f, 83, 102), new Region("male_back_elbow_right", 560.47095f, 467.9161f, 82, 103) });
        regionsByIntake.put("intake_elbow_female_front", new Region[] { new Region("female_front_elbow_left", 542.4742f, 431.92258f, 61, 82), new Region("female_front_elbow_right", 197.96451f, 424.20966f, 61, 82) });
        regionsByIntake.put("intake_elbow_female_back", new Region[] { new Region("female_back_elbow_left", 190.2516f, 473.05804f, 60, 67), new Region("female_back_elbow_right", 550.1871f, 473.05804f, 59, 67) });

        // The part name "wrist_hand" contains an underscore itself. This still works because only
        // the last two segments (gender and view) are removed, so the category comes out as
        // "intake_wrist_hand".
        regionsByIntake.put("intake_wrist_hand_male_front", new Region[] { new Region("male_front_wrist_hand_left", 637.6f, 642.74194f, 107, 140), new Region("male_front_wrist_hand_right", 59.132256f, 642.74194f, 107, 139) });
        regionsByIntake.put("intake_wrist_hand_male_back", new Region[] { new Region("male_back_wrist_hand_left", 87.4129f, 629.88710f, 89, 140), new Region("male_back_wrist_hand_right", 624.7451f, 629.88710f, 89, 139) });
        regionsByIntake.put("intake_wrist_hand_female_front", new Region[] { new Region("female_front_wrist_hand_left", 617.0322f, 606.74835f, 104, 138), new Region("female_front_wrist_hand_right", 77.12903f, 606.74835f, 104, 137) });
        regionsByIntake.put("intake_wrist_hand_female_back", new Region[] { new Region("female_back_wrist_hand_left", 110.55161f, 629.88710f, 87, 125), new Region("female_back_wrist_hand_right", 601.60645f, 629.88710f, 87, 125) });

        // Four-region arrays list the lower regions before the upper ones. All four names map to
        // the same category, "intake_arm", because the category depends only on this key and not
        // on the region names.
        regionsByIntake.put("intake_arm_male_front", new Region[] { new Region("male_front_arm_lower_left", 573.3258f, 524.4774f, 99, 118), new Region("male_front_arm_lower_right", 131.11935f, 524.4774f, 99, 119), new Region("male_front_arm_upper_left", 529.61930f, 390.78708f, 80, 104), new Region("male_front_arm_upper_right", 192.82257f, 390.78708f, 80, 104) });
        regionsByIntake.put("intake_arm_male_back", new Region[] { new Region("male_back_arm_lower_left", 143.97418f, 555.32904f, 71, 69), new Region("male_back_arm_lower_right", 593.89355f, 563.04193f, 69, 66), new Region("male_back_arm_upper_left", 190.2516f, 375.36127f, 85, 85), new Region("male_back_arm_upper_right", 532.19030f, 380.5032f, 84, 84) });
        regionsByIntake.put("intake_arm_female_front", new Region[] { new Region("female_front_arm_lower_left", 568.18384f, 509.0516f, 65, 86), new Region("female_front_arm_lower_right", 164.54193f, 509.0516f, 65, 86), new Region("female_front_arm_upper_left", 506.48062f, 334.2258f, 61, 88), new Region("female_front_arm_upper_right", 228.81612f, 334.2258f, 62, 88) });
        regionsByIntake.put("intake_arm_female_back", new Region[] { new Region("female_back_arm_lower_left", 174.8258f, 537.3322f, 59, 84), new Region("female_back_arm_lower_right", 565.6129f, 537.3322f, 60, 84), new Region("female_back_arm_upper_left", 226.245150f, 341.93870f, 71, 84), new Region("female_back_arm_upper_right", 503.90967f, 341.93870f, 70, 83) });

        regionsByIntake.put("intake_chest_male_front", new Region[] { new Region("male_front_chest", 290.51935f, 300.80322f, 223, 149) });
        regionsByIntake.put("intake_chest_female_front", new Region[] { new Region("female_front_chest", 318.8f, 293.09030f, 158, 122) });
        regionsByIntake.put("intake_thoracic_male_back", new Region[] { new Region("male_back_thoracic", 370.21936f, 257.09677f, 62, 196) });
        regionsByIntake.put("intake_thoracic_female_back", new Region[] { new Region("female_back_thoracic", 377.93225f, 259.66772f, 43, 196) });
        regionsByIntake.put("intake_lumbar_male_back", new Region[] { new Region("male_back_lumbar", 311.0871f, 488.48386f, 184, 149) });
        regionsByIntake.put("intake_lumbar_female_back", new Region[] { new Region("female_back_lumbar", 323.94193f, 491.05484f, 153, 121) });
        regionsByIntake.put("intake_pelvis_male_front", new Region[] { new Region("male_front_pelvis", 323.94193f, 622.17420f, 158, 105) });
        regionsByIntake.put("intake_pelvis_female_front", new Region[] { new Region("female_front_pelvis", 318.8f, 606.74835f, 158, 94) });

        // These rows use the same float, float, int, int argument order as the rest. Only the
        // spacing differs.
        regionsByIntake.put("intake_hip_male_front", new Region[] { new Region("male_front_hip_left", 488.48386f,624.74510f,33,83), new Region("male_front_hip_right", 282.80646f,624.74510f,33,83) });
        regionsByIntake.put("intake_hip_male_back", new Region[] { new Region("male_back_hip_left", 298.23224f,637.60000f,88,97), new Region("male_back_hip_right", 419.06772f,637.60000f,88,97) });
        regionsByIntake.put("intake_hip_female_front", new Region[] { new Region("female_front_hip_left", 488.48386f,619.60320f,40,86), new Region("female_front_hip_right", 267.38065f,622.17420f,39,86) });
        regionsByIntake.put("intake_hip_female_back", new Region[] { new Region("female_back_hip_left", 295.66130f,624.74510f,83,122), new Region("female_back_hip_right", 421.63870f,624.74510f,83,122) });

        regionsByIntake.put("intake_knee_male_front", new Region[] { new Region("male_front_knee_left", 437.06450f,925.54834f,76,113), new Region("male_front_knee_right", 290.51935f,925.54834f,77,113) });
        regionsByIntake.put("intake_knee_male_back", new Region[] { new Region("male_back_knee_left", 293.09030f,966.68384f,70,42), new Region("male_back_knee_right", 442.20645f,966.68384f,70,41) });
        regionsByIntake.put("intake_knee_female_front", new Region[] { new Region("female_front_knee_left", 434.49353f,935.83220f,79,103), new Region("female_front_knee_right", 285.37740f,935.83220f,79,103) });
        regionsByIntake.put("intake_knee_female_back", new Region[] { new Region("female_back_knee_left", 293.09030f,966.68384f,74,51), new Region("female_back_knee_right", 434.49353f,966.68384f,73,50) });

        regionsByIntake.put("intake_foot_ankle_male_front", new Region[] { new Region("male_front_foot_ankle_left", 452.49030f,1231.49350f,92,122), new Region("male_front_foot_ankle_right", 259.66772f,1231.49350f,92,123) });
        regionsByIntake.put("intake_foot_ankle_male_back", new Region[] { new Region("male_back_foot_ankle_left", 269.95160f,1236.63550f,81,75), new Region("male_back_foot_ankle_right", 452.49030f,1236.63550f,80,75) });
        regionsByIntake.put("intake_foot_ankle_female_front", new Region[] { new Region("female_front_foot_ankle_left", 455.06128f,1216.06770f,80,151), new Region("female_front_foot_ankle_right", 262.23870f,1216.06770f,80,151) });
        regionsByIntake.put("intake_foot_ankle_female_back", new Region[] { new Region("female_back_foot_ankle_left", 275.09354f,1259.77420f,69,86), new Region("female_back_foot_ankle_right", 455.06128f,1259.77420f,69,86) });

        // This is the last entry put, so it is the last seen when the reverse-lookup loop
        // iterates. Its four names map to "intake_leg".
        regionsByIntake.put("intake_leg_male_front", new Region[] { new Region("male_front_leg_lower_left", 437.06450f,1056.66770f,77,167), new Region("male_front_leg_lower_right", 290.51935f,1056.66770f,78,167), new Region("male_front_leg_upper_left", 413.92578f,735.29675f,126,167), new Region("male_front_leg_upper_right", 264.80966f,735.29675f,126,167) });
        regionsByIntake.put("intake_leg_male_back", new Region[] { new Region("male_back_leg_lower_left", 285.37740f,1023.24510f,83,171), new Region("male_back_leg_lower_right", 434.49353f,1023.24510f,82,171), new Region("male_back_leg_upper_left", 269.95160f,745.58060f,124,183), new Region("male_back_leg_upper_right", 411.35483f,745.58060f,123,183) });
        regionsByIntake.put("intake_leg_female_front", new Region[] { new Region("female_front_leg_lower_left", 444.77740f,1061.80970f,69,138), new Region("female_front_leg_lower_right", 285.37740f,1061.80970f,69,139), new Region("female_front_leg_upper_left", 411.35483f,737.86774f,113,145), new Region("female_front_leg_upper_right", 269.95160f,737.86774f,114,145) });
        regionsByIntake.put("intake_leg_female_back", new Region[] { new Region("female_back_leg_lower_left", 282.80646f,1030.95800f,78,169), new Region("female_back_leg_lower_right", 439.63547f,1030.95800f,78,169), new Region("female_back_leg_upper_left", 275.09354f,781.57416f,110,170), new Region("female_back_leg_upper_right", 416.49677f,781.57416f,109,169) });
    }

    // --- Reverse Lookup Map (Part String -> Category ID) ---
    public static final Map<String, String> categoryByPart = new LinkedHashMap<>();

    static {
        // This block has to stay below the one that fills regionsByIntake. Static initializers run
        // in textual order, so moved above it the loop would see an empty map and leave
        // categoryByPart empty.
        for (Map.Entry<String, Region[]> entry : regionsByIntake.entrySet()) {
            String intakeId = entry.getKey();
            // Worked example: "intake_wrist_hand_female_back" loses its text after the last
            // underscore and becomes "intake_wrist_hand_female". The next line repeats the cut to
            // give "intake_wrist_hand".
            String categoryBase = intakeId.substring(0, intakeId.lastIndexOf("_"));
            // The category is the intake id minus the gender and view suffixes (e.g. "_male_front")
            String categoryId = categoryBase.substring(0, categoryBase.lastIndexOf("_"));
            
            // Every region of the diagram gets the same category. Left/right and upper/lower
            // variants are not distinguished in the result.
            for (Region r : entry.getValue()) {
                // put replaces the value if the name is already present. In a LinkedHashMap the
                // key keeps its first insertion position, so a duplicate name silently takes the
                // later diagram's category without changing the iteration order.
                categoryByPart.put(r.name, categoryId);
            }
        }
    }

    /**
     * Given a specific part string, return its category, or null if unknown.
     */
    public static String getCategory(String partString) {
        // Requires an exact match on a region name such as "female_back_knee_left", with no
        // trimming or case folding. Diagram ids like "intake_knee_female_back" are not keys here
        // and return null, as do null and any unlisted string.
        return categoryByPart.get(partString);
    }
}
