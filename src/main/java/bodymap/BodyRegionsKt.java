/*
 * Maps a body part and gender to the drawable-backed regions shown for the front and back views,
 * building each set on first request and keeping it in one static cache that every caller shares.
 * getRegions looks up a (bodyPart, gender) key. On a miss, a nested switch creates BodyRegion
 * objects, groups them into front and back values wrapped in a RegionPair, and stores that pair.
 * The frontView flag only chooses which half of the cached pair is returned, so one build serves
 * both views. A null pair, which MultipleRegions produces, comes back as a shared empty list.
 */
package bodymap;

import com.lantalia.valtarel.nuffield.R;

import java.util.LinkedHashMap;
import java.util.List;

import collections.EmptyListHolder;
import collections.Lists;
import common.ValuePair;
import geometry.PackedSize;
import kotlin.NoWhenBranchMatchedException;

/**
 * All members are static: the cache and the single lookup. Declaring the class abstract stops it
 * from being created directly, so every caller goes through the same shared map.
 */
public abstract class BodyRegionsKt {
    /**
     * Maps a ValuePair of (bodyPart, gender) to a RegionPair, or to null for MultipleRegions.
     * Entries are never removed, so the map grows only up to the number of part and gender
     * combinations. Because the field is public and mutable, a value put here by other code is
     * what getRegions later casts and returns.
     */
    public static final LinkedHashMap regionCache = new LinkedHashMap();

    // Regions are built once per body part and gender and then served from the cache.
    public static final List getRegions(BodyPart bodyPart, Gender gender, boolean frontView) {
        // The field is read once into a local. The lookup and the later put both go through this
        // same map object.
        LinkedHashMap cache = regionCache;
        // frontView is not part of the key, so the front and back values are built together, and a
        // later call for the other view is a cache hit. A new key object is made on every call, so
        // a hit depends on ValuePair equality and not on identity.
        ValuePair key = new ValuePair(bodyPart, gender);
        // Example: the first getRegions(Shoulder, Female, false) misses, builds both shoulder
        // lists, caches them and returns the back list. A following getRegions(Shoulder, Female,
        // true) finds the pair here and returns the front list without building anything.
        Object regions = cache.get(key);
        // A missing key and a key mapped to null both read as null here. MultipleRegions, whose
        // cached value is null, therefore runs the switch again on every call, and it still ends
        // with an empty list.
        if (regions == null) {
            // Switching on a null bodyPart throws NullPointerException before anything is cached.
            // Each case then switches on gender, and that inner switch throws for a null gender.
            // MultipleRegions never reads gender, so (MultipleRegions, null) returns an empty list
            // without error.
            switch (bodyPart) {
                // Each view gets two regions, left then right. Within a view both sides share the
                // second coordinate, for example 237 on the Female front and 255 on the Female
                // back; only the first coordinate and the PackedSize value change between sides.
                case Shoulder:
                    switch (gender) {
                        case Female: {
                            // Each BodyRegion takes a drawable id, a value built by
                            // DurationFactory.offset from two floats, and a value built by
                            // PackedSize.pack from two floats. Drawable names carry view, side and
                            // gender, so each id has to match the branch it sits in.
                            BodyRegion left = new BodyRegion(R.drawable.shoulder_front_left_female, DurationFactory.offset(252.0F, 237.0F), PackedSize.pack(70.0F, 84.0F));
                            BodyRegion right = new BodyRegion(R.drawable.shoulder_front_right_female, DurationFactory.offset(472.0F, 237.0F), PackedSize.pack(69.0F, 85.0F));
                            // The array is passed to Lists.fromArray before left and right are
                            // reassigned below. Reassigning those locals only points them at new
                            // objects and leaves the regions already in the array unchanged.
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            // The same two locals are reused for the back view. Only the front
                            // list built just above still refers to the earlier objects.
                            left = new BodyRegion(R.drawable.shoulder_back_left_female, DurationFactory.offset(238.0F, 255.0F), PackedSize.pack(85.0F, 69.0F));
                            right = new BodyRegion(R.drawable.shoulder_back_right_female, DurationFactory.offset(475.0F, 255.0F), PackedSize.pack(85.0F, 69.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            // The two-argument RegionPair receives both lists. getRegions later
                            // reads them back as pair.front and pair.back.
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            // Male front shoulders use the same PackedSize value on both sides
                            // (93, 112). The Female front sides differ by one in each number (70,
                            // 84 against 69, 85), so one side cannot be derived from the other and
                            // each entry has to be edited on its own.
                            BodyRegion left = new BodyRegion(R.drawable.shoulder_front_left_male, DurationFactory.offset(217.0F, 257.0F), PackedSize.pack(93.0F, 112.0F));
                            BodyRegion right = new BodyRegion(R.drawable.shoulder_front_right_male, DurationFactory.offset(494.0F, 257.0F), PackedSize.pack(93.0F, 112.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.shoulder_back_left_male, DurationFactory.offset(215.0F, 255.0F), PackedSize.pack(69.0F, 116.0F));
                            right = new BodyRegion(R.drawable.shoulder_back_right_male, DurationFactory.offset(518.0F, 255.0F), PackedSize.pack(69.0F, 116.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        // Reached only for a Gender constant other than Female and Male. It throws
                        // before the put below, so the map never holds an entry for that
                        // combination, and the same holds for every inner default in this switch.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Arm and Leg build four regions per view. In every branch the array handed to
                // Lists.fromArray lists them as leftBottom, leftTop, rightBottom, rightTop, so a
                // new entry keeps that position in both views and both genders.
                case Arm:
                    switch (gender) {
                        case Female: {
                            // Front arm entries use fractional values such as 165.72 and 500.2.
                            // The two bottom regions share the second value 500.2 and the two top
                            // regions share 328.14, which keeps each side level with the other.
                            BodyRegion leftBottom = new BodyRegion(R.drawable.arm_front_left_bottom_female, DurationFactory.offset(165.72F, 500.2F), PackedSize.pack(61.0F, 83.0F));
                            BodyRegion leftTop = new BodyRegion(R.drawable.arm_front_left_top_female, DurationFactory.offset(233.43F, 328.14F), PackedSize.pack(57.0F, 84.0F));
                            BodyRegion rightBottom = new BodyRegion(R.drawable.arm_front_right_bottom_female, DurationFactory.offset(569.0F, 500.2F), PackedSize.pack(61.0F, 83.0F));
                            BodyRegion rightTop = new BodyRegion(R.drawable.arm_front_right_top_female, DurationFactory.offset(505.0F, 328.14F), PackedSize.pack(57.0F, 84.0F));
                            List front = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            // The back arm regions move down compared with the front ones, from
                            // 500.2 to 545 for the bottoms and from 328.14 to 343 for the tops.
                            // Only the right top PackedSize value (70, 83) differs from its left
                            // counterpart (71, 84).
                            leftBottom = new BodyRegion(R.drawable.arm_back_left_bottom_female, DurationFactory.offset(166.0F, 545.0F), PackedSize.pack(60.0F, 75.0F));
                            leftTop = new BodyRegion(R.drawable.arm_back_left_top_female, DurationFactory.offset(224.0F, 343.0F), PackedSize.pack(71.0F, 84.0F));
                            rightBottom = new BodyRegion(R.drawable.arm_back_right_bottom_female, DurationFactory.offset(575.0F, 545.0F), PackedSize.pack(60.0F, 75.0F));
                            rightTop = new BodyRegion(R.drawable.arm_back_right_top_female, DurationFactory.offset(504.0F, 343.0F), PackedSize.pack(70.0F, 83.0F));
                            List back = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            // Male front arms mirror each other only in the second coordinate and
                            // PackedSize; the first coordinates differ (143.14 against 581, and
                            // 197.57 against 530).
                            BodyRegion leftBottom = new BodyRegion(R.drawable.arm_front_left_bottom_male, DurationFactory.offset(143.14F, 521.55F), PackedSize.pack(81.0F, 113.0F));
                            BodyRegion leftTop = new BodyRegion(R.drawable.arm_front_left_top_male, DurationFactory.offset(197.57F, 385.0F), PackedSize.pack(77.0F, 97.0F));
                            BodyRegion rightBottom = new BodyRegion(R.drawable.arm_front_right_bottom_male, DurationFactory.offset(581.0F, 521.55F), PackedSize.pack(81.0F, 113.0F));
                            BodyRegion rightTop = new BodyRegion(R.drawable.arm_front_right_top_male, DurationFactory.offset(530.0F, 385.0F), PackedSize.pack(77.0F, 97.0F));
                            List front = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            // The Male back arm regions are not symmetric. The left bottom uses
                            // (65, 62) and the right bottom (63, 59), and the tops use (85, 85)
                            // and (84, 84), so changing one side does not update the other.
                            leftBottom = new BodyRegion(R.drawable.arm_back_left_bottom_male, DurationFactory.offset(146.0F, 555.0F), PackedSize.pack(65.0F, 62.0F));
                            leftTop = new BodyRegion(R.drawable.arm_back_left_top_male, DurationFactory.offset(190.0F, 375.0F), PackedSize.pack(85.0F, 85.0F));
                            rightBottom = new BodyRegion(R.drawable.arm_back_right_bottom_male, DurationFactory.offset(593.0F, 555.0F), PackedSize.pack(63.0F, 59.0F));
                            rightTop = new BodyRegion(R.drawable.arm_back_right_top_male, DurationFactory.offset(532.0F, 375.0F), PackedSize.pack(84.0F, 84.0F));
                            List back = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Elbow builds one left and one right region per view, in the same left-then-right
                // order used by Shoulder.
                case Elbow:
                    switch (gender) {
                        case Female: {
                            BodyRegion left = new BodyRegion(R.drawable.elbow_front_left_female, DurationFactory.offset(205.0F, 416.0F), PackedSize.pack(58.0F, 76.0F));
                            BodyRegion right = new BodyRegion(R.drawable.elbow_front_right_female, DurationFactory.offset(533.0F, 416.0F), PackedSize.pack(58.0F, 76.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.elbow_back_left_female, DurationFactory.offset(191.0F, 474.0F), PackedSize.pack(60.0F, 67.0F));
                            right = new BodyRegion(R.drawable.elbow_back_right_female, DurationFactory.offset(549.0F, 474.0F), PackedSize.pack(59.0F, 67.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            // The Male front elbows have a second PackedSize value of 35, much
                            // smaller than the back values of 97 and 98 below.
                            BodyRegion left = new BodyRegion(R.drawable.elbow_front_left_male, DurationFactory.offset(175.0F, 486.0F), PackedSize.pack(71.0F, 35.0F));
                            BodyRegion right = new BodyRegion(R.drawable.elbow_front_right_male, DurationFactory.offset(558.0F, 486.0F), PackedSize.pack(71.0F, 35.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.elbow_back_left_male, DurationFactory.offset(165.0F, 460.0F), PackedSize.pack(81.0F, 97.0F));
                            // The right back elbow differs from the left in both pairs: (560, 459)
                            // with (81, 98) against (165, 460) with (81, 97). The back pair is
                            // therefore not a copy with only the first coordinate changed.
                            right = new BodyRegion(R.drawable.elbow_back_right_male, DurationFactory.offset(560.0F, 459.0F), PackedSize.pack(81.0F, 98.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // In each view the wrist and hand regions of both sides share one second
                // coordinate and one PackedSize value, except the Male back, where the right side
                // uses 139 instead of 140.
                case WristHand:
                    switch (gender) {
                        case Female: {
                            BodyRegion left = new BodyRegion(R.drawable.wrist_hand_front_left_female, DurationFactory.offset(70.0F, 592.0F), PackedSize.pack(104.0F, 146.0F));
                            BodyRegion right = new BodyRegion(R.drawable.wrist_hand_front_right_female, DurationFactory.offset(622.0F, 592.0F), PackedSize.pack(104.0F, 146.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.wrist_hand_back_left_female, DurationFactory.offset(105.0F, 628.0F), PackedSize.pack(86.0F, 127.0F));
                            right = new BodyRegion(R.drawable.wrist_hand_back_right_female, DurationFactory.offset(608.0F, 628.0F), PackedSize.pack(86.0F, 127.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            // The Male front pair sits at 643 on the second coordinate, lower than
                            // the Female front pair at 592, and its PackedSize values (108, 141)
                            // are close to the Female ones (104, 146).
                            BodyRegion left = new BodyRegion(R.drawable.wrist_hand_front_left_male, DurationFactory.offset(52.0F, 643.0F), PackedSize.pack(108.0F, 141.0F));
                            BodyRegion right = new BodyRegion(R.drawable.wrist_hand_front_right_male, DurationFactory.offset(643.0F, 643.0F), PackedSize.pack(108.0F, 141.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.wrist_hand_back_left_male, DurationFactory.offset(88.0F, 629.0F), PackedSize.pack(89.0F, 140.0F));
                            right = new BodyRegion(R.drawable.wrist_hand_back_right_male, DurationFactory.offset(626.0F, 629.0F), PackedSize.pack(89.0F, 139.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // MentalEmotional fills only the front. The three-argument RegionPair receives a
                // list of two regions, null for the back, and the number 2. Chest, Pelvis, Eyes
                // and Tmj pass the same number 2, while the back-only branches pass 1.
                case MentalEmotional:
                    switch (gender) {
                        case Female: {
                            // Both genders use the same big and small drawables and the same
                            // PackedSize values. Only the offsets differ: (563, 15) and (505, 90)
                            // here, against (567, 15) and (499, 88) for Male.
                            BodyRegion big = new BodyRegion(R.drawable.mental_emotional_big, DurationFactory.offset(563.0F, 15.0F), PackedSize.pack(186.0F, 114.0F));
                            BodyRegion small = new BodyRegion(R.drawable.mental_emotional_small, DurationFactory.offset(505.0F, 90.0F), PackedSize.pack(55.0F, 39.0F));
                            List front = Lists.fromArray(new BodyRegion[]{big, small});
                            // The list is given as the first argument with null second. This is
                            // the reverse of the back-only branches further down, which pass null
                            // first.
                            regions = new RegionPair(front, null, 2);
                            break;
                        }
                        case Male: {
                            BodyRegion big = new BodyRegion(R.drawable.mental_emotional_big, DurationFactory.offset(567.0F, 15.0F), PackedSize.pack(186.0F, 114.0F));
                            BodyRegion small = new BodyRegion(R.drawable.mental_emotional_small, DurationFactory.offset(499.0F, 88.0F), PackedSize.pack(55.0F, 39.0F));
                            List front = Lists.fromArray(new BodyRegion[]{big, small});
                            regions = new RegionPair(front, null, 2);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Cervical, Thoracic and Lumbar pass null for the front, a single BodyRegion as
                // the second argument, and the number 1. Scapula uses the same shape but passes a
                // list of two regions.
                case Cervical:
                    switch (gender) {
                        case Female: {
                            // The Female and Male cervical regions use separate drawables. Their
                            // offsets differ (362, 194 against 358, 179), and so do their
                            // PackedSize values (76, 55 against 88, 57).
                            BodyRegion region = new BodyRegion(R.drawable.cervical_female, DurationFactory.offset(362.0F, 194.0F), PackedSize.pack(76.0F, 55.0F));
                            regions = new RegionPair(null, region, 1);
                            break;
                        }
                        case Male: {
                            BodyRegion region = new BodyRegion(R.drawable.cervical_male, DurationFactory.offset(358.0F, 179.0F), PackedSize.pack(88.0F, 57.0F));
                            regions = new RegionPair(null, region, 1);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Thoracic keeps the second PackedSize value at 196 for both genders. Only the
                // first value (43 against 62) and the offsets change.
                case Thoracic:
                    switch (gender) {
                        case Female: {
                            BodyRegion region = new BodyRegion(R.drawable.thoracic_female, DurationFactory.offset(379.0F, 260.0F), PackedSize.pack(43.0F, 196.0F));
                            regions = new RegionPair(null, region, 1);
                            break;
                        }
                        case Male: {
                            BodyRegion region = new BodyRegion(R.drawable.thoracic_male, DurationFactory.offset(370.0F, 257.0F), PackedSize.pack(62.0F, 196.0F));
                            regions = new RegionPair(null, region, 1);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Lumbar has the largest back-only PackedSize values, (153, 121) for Female and
                // (184, 149) for Male, placed at second coordinates 494 and 489.
                case Lumbar:
                    switch (gender) {
                        case Female: {
                            BodyRegion region = new BodyRegion(R.drawable.lumbar_female, DurationFactory.offset(324.0F, 494.0F), PackedSize.pack(153.0F, 121.0F));
                            regions = new RegionPair(null, region, 1);
                            break;
                        }
                        case Male: {
                            BodyRegion region = new BodyRegion(R.drawable.lumbar_male, DurationFactory.offset(310.0F, 489.0F), PackedSize.pack(184.0F, 149.0F));
                            regions = new RegionPair(null, region, 1);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Chest and Pelvis pass a single BodyRegion as the first argument with null second
                // and the number 2, the same shape Eyes and Tmj use further down.
                case Chest:
                    switch (gender) {
                        case Female: {
                            BodyRegion region = new BodyRegion(R.drawable.chest_female, DurationFactory.offset(320.0F, 293.0F), PackedSize.pack(158.0F, 122.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        case Male: {
                            // The Male chest is wider in the first PackedSize value (223 against
                            // 158) and starts at a smaller first coordinate (292 against 320).
                            BodyRegion region = new BodyRegion(R.drawable.chest_male, DurationFactory.offset(292.0F, 300.0F), PackedSize.pack(223.0F, 149.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Both pelvis regions share the first PackedSize value 158. The Male region sits
                // lower (623 against 606) and has a larger second value (105 against 94).
                case Pelvis:
                    switch (gender) {
                        case Female: {
                            BodyRegion region = new BodyRegion(R.drawable.pelvis_female, DurationFactory.offset(318.0F, 606.0F), PackedSize.pack(158.0F, 94.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        case Male: {
                            BodyRegion region = new BodyRegion(R.drawable.pelvis_male, DurationFactory.offset(323.0F, 623.0F), PackedSize.pack(158.0F, 105.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Front hip regions are narrow in the first PackedSize value (38 Female, 30 Male).
                // The back regions use much larger pairs, (83, 122) for Female and (88, 97) for
                // Male.
                case Hip:
                    switch (gender) {
                        case Female: {
                            BodyRegion left = new BodyRegion(R.drawable.hip_front_left_female, DurationFactory.offset(270.0F, 618.0F), PackedSize.pack(38.0F, 84.0F));
                            BodyRegion right = new BodyRegion(R.drawable.hip_front_right_female, DurationFactory.offset(488.0F, 618.0F), PackedSize.pack(38.0F, 85.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.hip_back_left_female, DurationFactory.offset(290.0F, 623.0F), PackedSize.pack(83.0F, 122.0F));
                            right = new BodyRegion(R.drawable.hip_back_right_female, DurationFactory.offset(426.0F, 623.0F), PackedSize.pack(83.0F, 122.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            // The Male front hips share the Female second coordinate 618 and the
                            // second PackedSize values 84 and 85; only the first coordinates and
                            // first PackedSize values differ.
                            BodyRegion left = new BodyRegion(R.drawable.hip_front_left_male, DurationFactory.offset(290.0F, 618.0F), PackedSize.pack(30.0F, 84.0F));
                            BodyRegion right = new BodyRegion(R.drawable.hip_front_right_male, DurationFactory.offset(485.0F, 618.0F), PackedSize.pack(30.0F, 85.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.hip_back_left_male, DurationFactory.offset(301.0F, 638.0F), PackedSize.pack(88.0F, 97.0F));
                            right = new BodyRegion(R.drawable.hip_back_right_male, DurationFactory.offset(418.0F, 638.0F), PackedSize.pack(88.0F, 97.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // In every Leg view the bottom regions sit lower than the top ones on the second
                // coordinate: 1060 against 736 and 1032 against 778 for Female, 1054 against 736
                // and 1022 against 746 for Male.
                case Leg:
                    switch (gender) {
                        case Female: {
                            // The Female front bottoms differ slightly between sides (69, 139
                            // against 69, 138), and so do the front tops (114, 145 against 114,
                            // 149).
                            BodyRegion leftBottom = new BodyRegion(R.drawable.leg_front_left_bottom_female, DurationFactory.offset(283.0F, 1060.0F), PackedSize.pack(69.0F, 139.0F));
                            BodyRegion leftTop = new BodyRegion(R.drawable.leg_front_left_top_female, DurationFactory.offset(270.0F, 736.0F), PackedSize.pack(114.0F, 145.0F));
                            BodyRegion rightBottom = new BodyRegion(R.drawable.leg_front_right_bottom_female, DurationFactory.offset(443.0F, 1060.0F), PackedSize.pack(69.0F, 138.0F));
                            BodyRegion rightTop = new BodyRegion(R.drawable.leg_front_right_top_female, DurationFactory.offset(411.0F, 736.0F), PackedSize.pack(114.0F, 149.0F));
                            List front = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            leftBottom = new BodyRegion(R.drawable.leg_back_left_bottom_female, DurationFactory.offset(281.0F, 1032.0F), PackedSize.pack(79.0F, 168.0F));
                            leftTop = new BodyRegion(R.drawable.leg_back_left_top_female, DurationFactory.offset(274.0F, 778.0F), PackedSize.pack(110.0F, 170.0F));
                            rightBottom = new BodyRegion(R.drawable.leg_back_right_bottom_female, DurationFactory.offset(440.0F, 1032.0F), PackedSize.pack(79.0F, 168.0F));
                            rightTop = new BodyRegion(R.drawable.leg_back_right_top_female, DurationFactory.offset(416.0F, 778.0F), PackedSize.pack(109.0F, 169.0F));
                            List back = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            // The Male front bottoms share the second PackedSize value 171 but
                            // differ in the first (78 against 77). The tops match exactly at (126,
                            // 167).
                            BodyRegion leftBottom = new BodyRegion(R.drawable.leg_front_left_bottom_male, DurationFactory.offset(292.0F, 1054.0F), PackedSize.pack(78.0F, 171.0F));
                            BodyRegion leftTop = new BodyRegion(R.drawable.leg_front_left_top_male, DurationFactory.offset(265.0F, 736.0F), PackedSize.pack(126.0F, 167.0F));
                            BodyRegion rightBottom = new BodyRegion(R.drawable.leg_front_right_bottom_male, DurationFactory.offset(435.0F, 1054.0F), PackedSize.pack(77.0F, 171.0F));
                            BodyRegion rightTop = new BodyRegion(R.drawable.leg_front_right_top_male, DurationFactory.offset(413.0F, 736.0F), PackedSize.pack(126.0F, 167.0F));
                            List front = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            leftBottom = new BodyRegion(R.drawable.leg_back_left_bottom_male, DurationFactory.offset(287.0F, 1022.0F), PackedSize.pack(83.0F, 171.0F));
                            leftTop = new BodyRegion(R.drawable.leg_back_left_top_male, DurationFactory.offset(270.0F, 746.0F), PackedSize.pack(124.0F, 187.0F));
                            rightBottom = new BodyRegion(R.drawable.leg_back_right_bottom_male, DurationFactory.offset(434.0F, 1022.0F), PackedSize.pack(82.0F, 171.0F));
                            rightTop = new BodyRegion(R.drawable.leg_back_right_top_male, DurationFactory.offset(410.0F, 746.0F), PackedSize.pack(123.0F, 187.0F));
                            List back = Lists.fromArray(new BodyRegion[]{leftBottom, leftTop, rightBottom, rightTop});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Knee second coordinates, 930 and 965 for Female and 925 and 965 for Male, lie
                // between the Leg top and bottom values above.
                case Knee:
                    switch (gender) {
                        case Female: {
                            BodyRegion left = new BodyRegion(R.drawable.knee_front_left_female, DurationFactory.offset(283.0F, 930.0F), PackedSize.pack(79.0F, 103.0F));
                            BodyRegion right = new BodyRegion(R.drawable.knee_front_right_female, DurationFactory.offset(433.0F, 930.0F), PackedSize.pack(79.0F, 103.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            // The back knee regions are shallow in the second PackedSize value (51
                            // and 50 here, 42 and 41 for Male) compared with the front values of
                            // 103 and 113.
                            left = new BodyRegion(R.drawable.knee_back_left_female, DurationFactory.offset(292.0F, 965.0F), PackedSize.pack(74.0F, 51.0F));
                            right = new BodyRegion(R.drawable.knee_back_right_female, DurationFactory.offset(435.0F, 965.0F), PackedSize.pack(73.0F, 50.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            BodyRegion left = new BodyRegion(R.drawable.knee_front_left_male, DurationFactory.offset(292.0F, 925.0F), PackedSize.pack(77.0F, 113.0F));
                            BodyRegion right = new BodyRegion(R.drawable.knee_front_right_male, DurationFactory.offset(436.0F, 925.0F), PackedSize.pack(76.0F, 113.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.knee_back_left_male, DurationFactory.offset(292.0F, 965.0F), PackedSize.pack(70.0F, 42.0F));
                            right = new BodyRegion(R.drawable.knee_back_right_male, DurationFactory.offset(442.0F, 965.0F), PackedSize.pack(70.0F, 41.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Scapula is the only back-only part built as a list of two regions, left then
                // right. The RegionPair receives null for the front and the number 1.
                case Scapula:
                    switch (gender) {
                        case Female: {
                            // Both sides share the second coordinate 278 and the PackedSize value
                            // (64, 129). Only the first coordinate changes between them (308
                            // against 428).
                            BodyRegion left = new BodyRegion(R.drawable.scapula_left_female, DurationFactory.offset(308.0F, 278.0F), PackedSize.pack(64.0F, 129.0F));
                            BodyRegion right = new BodyRegion(R.drawable.scapula_right_female, DurationFactory.offset(428.0F, 278.0F), PackedSize.pack(64.0F, 129.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(null, back, 1);
                            break;
                        }
                        case Male: {
                            BodyRegion left = new BodyRegion(R.drawable.scapula_left_male, DurationFactory.offset(286.0F, 272.0F), PackedSize.pack(67.0F, 142.0F));
                            BodyRegion right = new BodyRegion(R.drawable.scapula_right_male, DurationFactory.offset(449.0F, 272.0F), PackedSize.pack(67.0F, 142.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(null, back, 1);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Eyes and Tmj are front-only, with a single region per gender, passed with null
                // and the number 2 like Chest and Pelvis.
                case Eyes:
                    switch (gender) {
                        case Female: {
                            BodyRegion region = new BodyRegion(R.drawable.eyes_female, DurationFactory.offset(353.0F, 84.0F), PackedSize.pack(90.0F, 37.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        case Male: {
                            BodyRegion region = new BodyRegion(R.drawable.eyes_male, DurationFactory.offset(360.0F, 114.0F), PackedSize.pack(87.0F, 35.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                case Tmj:
                    switch (gender) {
                        case Female: {
                            // The Female first coordinate 351.5 is the only half-unit value among
                            // these offsets. Both Tmj regions are short in the second PackedSize
                            // value (39 and 40).
                            BodyRegion region = new BodyRegion(R.drawable.tmj_female, DurationFactory.offset(351.5F, 150.0F), PackedSize.pack(91.0F, 39.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        case Male: {
                            BodyRegion region = new BodyRegion(R.drawable.tmj_male, DurationFactory.offset(354.0F, 181.0F), PackedSize.pack(96.0F, 40.0F));
                            regions = new RegionPair(region, null, 2);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Vestibular regions are the smallest in this switch, with first PackedSize values
                // between 17 and 29. In each view the left and right regions share the second
                // coordinate.
                case Vestibular:
                    switch (gender) {
                        case Female: {
                            BodyRegion left = new BodyRegion(R.drawable.vestibular_front_left_female, DurationFactory.offset(335.0F, 111.0F), PackedSize.pack(18.0F, 41.0F));
                            BodyRegion right = new BodyRegion(R.drawable.vestibular_front_right_female, DurationFactory.offset(445.0F, 111.0F), PackedSize.pack(18.0F, 41.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.vestibular_back_left_female, DurationFactory.offset(335.0F, 134.0F), PackedSize.pack(20.0F, 46.0F));
                            right = new BodyRegion(R.drawable.vestibular_back_right_female, DurationFactory.offset(444.0F, 134.0F), PackedSize.pack(20.0F, 46.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            BodyRegion left = new BodyRegion(R.drawable.vestibular_front_left_male, DurationFactory.offset(336.0F, 143.0F), PackedSize.pack(17.0F, 42.0F));
                            BodyRegion right = new BodyRegion(R.drawable.vestibular_front_right_male, DurationFactory.offset(450.0F, 143.0F), PackedSize.pack(17.0F, 41.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            // The Male back regions are wider than the front ones (28 and 29
                            // against 17). Their second values also differ by one between sides
                            // (50 against 49).
                            left = new BodyRegion(R.drawable.vestibular_back_left_male, DurationFactory.offset(333.0F, 132.0F), PackedSize.pack(28.0F, 50.0F));
                            right = new BodyRegion(R.drawable.vestibular_back_right_male, DurationFactory.offset(442.0F, 132.0F), PackedSize.pack(29.0F, 49.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // FootAnkle regions carry the largest second coordinates, 1212 to 1260. In the
                // Female back view both sides share the PackedSize value (79, 79).
                case FootAnkle:
                    switch (gender) {
                        case Female: {
                            BodyRegion left = new BodyRegion(R.drawable.foot_ankle_front_left_female, DurationFactory.offset(270.0F, 1212.0F), PackedSize.pack(70.0F, 149.0F));
                            BodyRegion right = new BodyRegion(R.drawable.foot_ankle_front_right_female, DurationFactory.offset(454.0F, 1212.0F), PackedSize.pack(70.0F, 149.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            left = new BodyRegion(R.drawable.foot_ankle_back_left_female, DurationFactory.offset(278.0F, 1260.0F), PackedSize.pack(79.0F, 79.0F));
                            right = new BodyRegion(R.drawable.foot_ankle_back_right_female, DurationFactory.offset(445.0F, 1260.0F), PackedSize.pack(79.0F, 79.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        case Male: {
                            BodyRegion left = new BodyRegion(R.drawable.foot_ankle_front_left_male, DurationFactory.offset(270.0F, 1230.0F), PackedSize.pack(80.0F, 119.0F));
                            BodyRegion right = new BodyRegion(R.drawable.foot_ankle_front_right_male, DurationFactory.offset(455.0F, 1230.0F), PackedSize.pack(80.0F, 119.0F));
                            List front = Lists.fromArray(new BodyRegion[]{left, right});
                            // The Male back left region uses the same offset (270, 1230) as the
                            // Male front left region. Those two are distinguished only by drawable
                            // and PackedSize value, while the right side moves from 455 to 453.
                            left = new BodyRegion(R.drawable.foot_ankle_back_left_male, DurationFactory.offset(270.0F, 1230.0F), PackedSize.pack(81.0F, 75.0F));
                            right = new BodyRegion(R.drawable.foot_ankle_back_right_male, DurationFactory.offset(453.0F, 1230.0F), PackedSize.pack(80.0F, 75.0F));
                            List back = Lists.fromArray(new BodyRegion[]{left, right});
                            regions = new RegionPair(front, back);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // MultipleRegions has no regions of its own. null is cached for it and becomes an
                // empty list for either view.
                case MultipleRegions:
                    regions = null;
                    break;
                // Any BodyPart constant without a case ends up here and throws. A newly added part
                // therefore needs its own case before getRegions can be called with it, and
                // nothing is cached for it until then.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // The put runs only after a branch has finished without throwing, so a failed build
            // leaves no entry and the next call tries again. For MultipleRegions this overwrites a
            // null mapping with null each time.
            cache.put(key, regions);
        }

        // The cast succeeds for every value the switch builds. Any other kind of value put into
        // the public map under this key would make it throw ClassCastException here.
        RegionPair pair = (RegionPair) regions;
        // A null pair comes from MultipleRegions or from a null placed in the map by other code.
        // The shared empty list is returned in its place, so callers never receive null from this
        // method.
        if (pair == null) {
            return EmptyListHolder.INSTANCE;
        } else {
            // Example: getRegions(Hip, Male, true) returns the front list built with offsets (290,
            // 618) and (485, 618), and with false it returns the back list built with (301, 638)
            // and (418, 638). Both come from one cached RegionPair, and later calls return the
            // same list objects.
            return frontView ? pair.front : pair.back;
        }
    }
}
