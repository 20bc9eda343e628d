/*
 * Read-only model of one match for a player: teams and logos, times, status, points and the tally
 * of guesses. Only the nested ChooseCount has public fields. The tally is an object with one int
 * for each outcome.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

/**
 * A match of a season activity as a player sees it: the guess window, the player's bet and how
 * the guesses split.
 */
public class SaMatchPlayerModel {
    private int id;
    private String matchTitle;
    private long matchTime;
    private String homeTeamName;
    private String homeTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;
    private long beginTime;
    private long endTime;
    private String status;
    private int points;
    private double taskBasePoints;
    private boolean isBet;
    /**
     * Starts as an empty instance, so a match without counts reads zero for every outcome instead
     * of null, unless the data sets it to null.
     */
    private ChooseCount chooseCount = new ChooseCount();

    /** Number of guesses for each outcome. */
    public static class ChooseCount {
        /**
         * For example HOME_WIN 3, DRAW 1 and AWAY_WIN 2 make six guesses, so a home win holds half
         * of them.
         */
        public int HOME_WIN;
        public int DRAW;
        public int AWAY_WIN;
    }

    public int getId() {
        return id;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public int getPoints() {
        return points;
    }

    public double getTaskBasePoints() {
        return taskBasePoints;
    }

    public boolean isBet() {
        return isBet;
    }

    public ChooseCount getChooseCount() {
        return chooseCount;
    }
}
