/*
 * Holds one earned badge: its type name as received, a timestamp, a count and a BadgeType resolved
 * lazily from the name. compareTo orders badges newest first. The two static helpers sort the
 * given list in place with it before filtering, either to one group or to one top badge per group
 * for display. Only the name, timestamp and count go into a Parcel, and the type is rebuilt from
 * the name on first use.
 */
package com.bravalin.insait.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoyball.modules.setting.achievement.SATabType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBadge extends BaseModel implements Comparable<UserBadge> {
    private String badgeType;
    private long timestamp;
    private int count;
    private BadgeType type;

    @Override
    public String toString() {
        return "UserBadge{" +
                "badgeType='" + badgeType + '\'' +
                ", timestamp=" + timestamp +
                ", count=" + count +
                ", type=" + type +
                '}';
    }

    /**
     * Returns an empty string when the name resolves to no BadgeType.
     */
    public String getGroupTypeString() {
        BadgeType badgeType = getBadgeType();
        if (badgeType != null) {
            return badgeType.getGroupType().toString();
        }
        return "";
    }

    @Override
    public int compareTo(UserBadge o) {
        // Orders by descending timestamp: a larger o.timestamp gives 1 and puts this after o.
        // Equal timestamps fall back to ascending BadgeType ordinal, and the pair stays equal when
        // either type is unknown.
        int t = o.timestamp > this.timestamp ? 1 : (o.timestamp < this.timestamp ? -1 : 0);
        if (t == 0) {
            if (getBadgeType() != null && o.getBadgeType() != null) {
                t = getBadgeType().ordinal() - o.getBadgeType().ordinal();
            }
        }

        return t;
    }

    public BadgeType getBadgeType() {
        // Caches the resolved type, and while the name resolves to null the lookup repeats on
        // every call.
        if (type == null) {
            type = BadgeType.getType(badgeType);
        }

        return type;
    }

    public String getTypeString() {
        return badgeType;
    }

    public void setBadgeType(BadgeType type) {
        this.type = type;
        // A null type leaves the previous name string in place, so a later getBadgeType call
        // resolves that name again.
        if (type != null) {
            this.badgeType = type.toString();
        }
    }

    public void setBadgeType(String type) {
        this.badgeType = type;
        this.type = BadgeType.getType(this.badgeType);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The resolved type is not written, and getBadgeType restores it from badgeType after
        // unparceling.
        dest.writeString(this.badgeType);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.count);
    }

    public UserBadge() {
    }

    protected UserBadge(Parcel in) {
        this.badgeType = in.readString();
        this.timestamp = in.readLong();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<UserBadge> CREATOR = new Parcelable.Creator<UserBadge>() {
        @Override
        public UserBadge createFromParcel(Parcel source) {
            return new UserBadge(source);
        }

        @Override
        public UserBadge[] newArray(int size) {
            return new UserBadge[size];
        }
    };


    public static ArrayList<UserBadge> getBadgesWith(BadgeGroupType groupType, List<UserBadge> badges) {
        ArrayList<UserBadge> result = new ArrayList<>();
        if (badges != null && badges.size() > 0) {
            // Sorts the caller's list in place, so the caller's list is reordered and the result
            // keeps newest-first order.
            Collections.sort(badges);

            for (UserBadge badge : badges) {
                BadgeType badgeType = badge.getBadgeType();
                if (badgeType != null && badgeType.getGroupType() == groupType) {
                    result.add(badge);
                }
            }
        }
        return result;
    }

    public static ArrayList<UserBadge> getTopBadges(List<UserBadge> badges) {
        ArrayList<UserBadge> result = new ArrayList<>();
        if (badges != null && badges.size() > 0) {
            // Sorting first means that among badges with equal index the newest is met first and
            // kept.
            Collections.sort(badges);
            Map<String, UserBadge> map = new HashMap<>();

            for (UserBadge badge : badges) {

                BadgeType badgeType = badge.getBadgeType();
                if (badgeType == null) {
                    continue;
                }


                //过滤不显示的
                if (badgeType.getTabType() == SATabType.MOMENT || badgeType.getTabType() == SATabType.EXPERIENCE_LEVEL) {
                    // Badges on these tabs never reach the map.
                    continue;
                }

                // The map is keyed by group name, so normally one badge survives per group.
                UserBadge selected = map.get(badgeType.getGroupType().toString());

                // Keys each milestone badge by its type name instead, so every distinct milestone
                // is kept. When one type repeats, the later, older entry overwrites the earlier
                // one.
                if (badgeType.getGroupType() == BadgeGroupType.EURO_CUP_2020_MILESTONE) {
                    //需要全部展示
                    map.put(badgeType.toString(), badge);
                } else {
                    if (selected == null || selected.getBadgeType() == null) {
                        map.put(badgeType.getGroupType().toString(), badge);
                        continue;
                    }

                    //大的级别覆盖小的级别
                    if (badgeType.getIndex() > selected.getBadgeType().getIndex()) {
                        // Replacement needs a strictly greater index, so a tie keeps the newer
                        // badge. For example, a newer index 1 followed by an older index 3 in one
                        // group leaves the index 3 badge.
                        map.put(badgeType.getGroupType().toString(), badge);
                    }
                }

            }
            // The result order follows HashMap iteration, not the sort done above.
            result.addAll(map.values());
        }
        return result;
    }

}
