package com.jaltevan.model.main;

import java.io.Serializable;

public class MainRewardDialogBean implements Serializable {
    /**
     * appId : 0
     * appVersion : string
     * costArch : 0
     * costCoin : 0
     * createTime : string
     * delFlag : 0
     * lastOperationInfo : string
     * modifyTime : string
     * propId : 0
     * propImage : string
     * propName : string
     * rewardType : 0
     * sort : 0
     */

    public int appId;
    public String appVersion;
    /**
     * The two costs are separate ints. Neither is derived from the other here.
     */
    public int costArch;
    public int costCoin;
    public String createTime;
    public int delFlag;
    public String lastOperationInfo;
    public String modifyTime;
    public int propId;
    public String propImage;
    public String propName;
    public int rewardType;
    public int sort;

    /**
     * Selection flag kept beside the server fields. It is not in the sample and starts false.
     */
    public boolean isCheck = false;

}
