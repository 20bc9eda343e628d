/*
 * A push model that adds a task push's badge id, task id and progress-record id to what
 * SAPushModel holds, through plain getters and setters; each id defaults to 0 until set.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view;

public class SAPushTask extends SAPushModel{

    private int saId;//sa id 徽章id
    private int taskId;//任务id
    private int saTaskId;//saTASK id //进度记录id

    public int getSaId() {
        return saId;
    }

    public void setSaId(int saId) {
        this.saId = saId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getSaTaskId() {
        return saTaskId;
    }

    public void setSaTaskId(int saTaskId) {
        this.saTaskId = saTaskId;
    }
}
