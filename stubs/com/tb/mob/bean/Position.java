// Stand-in for the TbMob ad SDK (ad service): where an ad was shown.
package com.tb.mob.bean;

public class Position {
    private final String codeId;

    public Position(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
