/*
 * Plain holder of a difficulty, score and star count.
 */
package com.bravalin.insait.model.basketball.rank;

public class ActiveScoreModel {
    public int difficulty; //难度
    public int score;
    public int star;
}
