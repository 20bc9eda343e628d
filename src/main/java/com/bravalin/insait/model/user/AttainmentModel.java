package com.bravalin.insait.model.user;

public class AttainmentModel {
    /**
     * Integer fields may be null when absent from the data.
     */
    public Integer points;//所获得经验值
    public Integer upgradePoints;//升级所需经验值
    public Integer level;//目前级别
    public boolean upgrade;//是否升级
    public boolean achieved;//是否达标
}
