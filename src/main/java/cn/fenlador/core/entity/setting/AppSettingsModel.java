package cn.fenlador.core.entity.setting;

import java.io.Serializable;

/**
 * App设置
 *
 */
public class AppSettingsModel implements Serializable {

    /**
     * 每天允许提现星期几(Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday)多个用逗号分隔
     */
    public String AllowWithdrawWeekdays;

    /**
     * 即时提现说明:多个条款用换行符隔开
     */
    public String TimelyWithdrawInfo;

    /**
     * 即时提现申请状态1:可申请 2:暂时关闭申请
     */
    public String TimelyWithdrawStatus;

    /**
     * 即时提现时间说明:多个时间段/分隔
     */
    public String TimelyWithdrawTime;

    /**
     * 普通提现说明:多个条款用换行符隔开
     */
    public String WithdrawRuleInfo;

    /**
     * 普通提现最低提现金额及提现手续费说明
     */
    public String WithdrawDateMemo;


    /**
     * 即时提现说明 每天允许提现的星期中文转换(如:周一/周二/周三/周四/周五/周六/周日)
     */
    public String TimelyWithdrawDateMemo;

    /**
     * 即时提现手续费比例(%)分两档,档位间以/分隔,如1=2|5001=4/10000以上=5
     */
    public String TimelyWithdrawRate;

    /**
     * 提现状态,1:开放提现 2:关闭提现且显示提醒
     */
    public String WithdrawStatus;
}
