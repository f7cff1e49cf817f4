/*
 * Holds one set of numbered device values, p1 to p105 with some numbers absent, as plain int or
 * float fields with defaults, getters and setters, plus a label getter for each value. Callers
 * fill it through the setters and read values and labels back; no method validates, converts or
 * links one value to another. Most label getters look their text up through the Resources passed
 * to the constructor, while the rest return a fixed Chinese string held in a field, so only the
 * former follow the device language.
 */
package com.soldazo.android.meshauto.setup.bean;

import android.content.res.Resources;

import com.soldazo.android.meshauto.R;

public class RealTimeParamBean {

    /**
     * Every resource-backed label getter reads through this reference; if the constructor got
     * null, each of those getters throws NullPointerException, while the value getters and the
     * getters that return a stored Tip field still work.
     */
    private Resources mresources;

    /**
     * Keeps the reference it is given without checking it and reads nothing from it yet, so labels
     * are resolved only later, on each getter call.
     */
    public RealTimeParamBean(Resources resources) {
        this.mresources = resources;
    }

    //p1 设置值
    private int p1 = 100;
    private String p1Tip = "设备亮度";

    //p2 设备开关
    private int p2 = 2;
    private String p2Tip = "负载开关";

    //p3 时间值
    private int p3 = 200;
    private String p3Tip = "亮度时长";

    //p4 时间值
    private int p4 = 10;
    private String p4Tip = "晨亮时长";

    /**
     * Has no initializer, so it starts at 0 by Java's field default, unlike p1 to p4, which start
     * at 100, 2, 200 and 10.
     */
    private int p6;
    /**
     * getP6Tip returns this unchanged, so the p6 label shows in Chinese whatever the locale and
     * needs no Resources.
     */
    private String p6Tip = "配置信息版本";

    //p7 充电量
    private float p71 = (float) 0.00;
    private String p71Tip = "充电量";

    //p7 放电量
    private float p72 = (float) 0.00;
    private String p72Tip = "放电量";

    //p7 p73是充电电流
    private int p73 = 0;
    private String p73Tip = "充电电流";

    //p7 p74是放电电流
    private int p74 = 0;
    private String p74Tip = "放电电流";

    //p7 p75是电池电压
    private int p75 = 0;
    private String p75Tip = "电池电压";

    //p7 p76是环境温度
    private int p76 = 0;
    private String p76Tip = "环境温度";

    //p7 p77是内部温度
    private int p77 = 0;
    private String p77Tip = "内部温度";

    //p7 人流量    p78是人流量
    private int p78 = 0;
    private String p78Tip = "人流量（有人功率比例）";
    /**
     * p78 and p79 sit under one heading as two separate values: the first is labelled as a power
     * share when people are present, the second as a count of actual sensing events.
     */
    private int p79 = 0;
    private String p79Tip = "人流量（实际感应次数）";

    //p7 过放次数  p80是过放次数
    private int p80 = 0;
    private String p80Tip = "过放次数";

    //p7 充满次数  p81是充满次数
    private int p81 = 0;
    private String p81Tip = "充满次数";

    //P7 气象信息  p82是气象信息
    private int p82 = 0;
    private String p82Tip = "气象信息";

    //P8 电池状态 P83是电池状态
    private int p83 = 0;
    private String p83Tip = "电池状态";

    //P8 电池余量 p84是电池余量
    private int p84 = 0;
    private String p84Tip = "电池余量";

    //P8 电池电压 P85是电池电压
    private int p85 = 0;
    private String p85Tip = "电池电压";

    //P8 电池总充
    private float p86 = (float) 0.00;
    private String p86Tip = "总充电量";

    //P8 电池总放
    private float p87 = (float) 0.00;
    private String p87Tip = "总放电量";

    //P8 光电板状态
    private int p88 = 0;
    private String p88Tip = "光电池状态";

    //P8 光电板电压
    private int p89 = 0;
    private String p89Tip = "光电池电压";

    //P8 光电板充电电流
    private int p90 = 0;
    private String p90Tip = "充电电流";

    //负载状态
    private int p91 = 0;
    private String p91Tip = "负载状态";

    //负载电压
    private int p92 = 0;
    private String p92Tip = "负载电压";

    //负载功率
    private int p93 = 0;
    private String p93Tip = "负载功率";

    //负载电流
    private int p94 = 0;
    private String p94Tip = "负载电流";

    //P9 运行天数
    private int p95 = 0;
    private String p95Tip = "运行天数";

    //P9 故障日志 p96的内容
    private int p96 = 0;
    private String p96Tip = "故障日志";

    //P9 通信方式 p97
    private int p97 = 0;
    private String p97Tip = "通讯方式";

    //P9 信号质量 p98
    private int p98 = 0;
    private String p98Tip = "信号质量";

    //T9 经度整数位 p99
    private int p99 = 0;
    private String p99Tip = "经度整数";

    //T9 经度小数位低位 p100
    private int p100 = 0;
    private String p100Tip = "经度小数L";

    //T9 经度小数位高位 p101
    private int p101 = 0;
    private String p101Tip = "经度小数H";

    //T9 纬度整数位 p102
    private int p102 = 0;
    private String p102Tip = "纬度整数";

    //T9 纬度小数位低位 p103
    private int p103 = 0;
    private String p103Tip = "纬度小数L";

    //T9 纬度小数位高位 p104
    private int p104 = 0;
    private String p104Tip = "纬度小数H";

    //T9  软件版本 p105
    private int p105 = 0;
    private String p105Tip = "软件版本";


    /**
     * Value getters return the stored field as it is, and setters overwrite it with any int,
     * negatives included; any range rule for these values has to be enforced by the caller.
     */
    public int getP1() {
        return p1;
    }

    /**
     * Setting p1 changes only the value; getP1Tip gives the same text either way, because no label
     * depends on a value.
     */
    public void setP1(int p1) {
        this.p1 = p1;
    }

    public int getP2() {
        return p2;
    }

    public void setP2(int p2) {
        this.p2 = p2;
    }

    public int getP3() {
        return p3;
    }

    public void setP3(int p3) {
        this.p3 = p3;
    }

    public int getP4() {
        return p4;
    }

    public void setP4(int p4) {
        this.p4 = p4;
    }

    public int getP6() {
        return p6;
    }

    public void setP6(int p6) {
        this.p6 = p6;
    }

    /**
     * p71, p72, p86 and p87 are the only float values; (float) 0.00 is simply 0.0f, and callers
     * get raw floats with no rounding for display.
     */
    public float getP71() {
        return p71;
    }

    public void setP71(float p71) {
        this.p71 = p71;
    }

    public float getP72() {
        return p72;
    }

    public void setP72(float p72) {
        this.p72 = p72;
    }

    public int getP73() {
        return p73;
    }

    public void setP73(int p73) {
        this.p73 = p73;
    }

    public int getP74() {
        return p74;
    }

    public void setP74(int p74) {
        this.p74 = p74;
    }

    public int getP75() {
        return p75;
    }

    public void setP75(int p75) {
        this.p75 = p75;
    }

    public int getP76() {
        return p76;
    }

    public void setP76(int p76) {
        this.p76 = p76;
    }

    public int getP77() {
        return p77;
    }

    public void setP77(int p77) {
        this.p77 = p77;
    }

    public int getP78() {
        return p78;
    }

    public void setP78(int p78) {
        this.p78 = p78;
    }

    public int getP79() {
        return p79;
    }

    public void setP79(int p79) {
        this.p79 = p79;
    }

    public int getP80() {
        return p80;
    }

    public void setP80(int p80) {
        this.p80 = p80;
    }

    public int getP81() {
        return p81;
    }

    public void setP81(int p81) {
        this.p81 = p81;
    }

    public int getP82() {
        return p82;
    }

    public void setP82(int p82) {
        this.p82 = p82;
    }

    public int getP83() {
        return p83;
    }

    public void setP83(int p83) {
        this.p83 = p83;
    }

    public int getP84() {
        return p84;
    }

    public void setP84(int p84) {
        this.p84 = p84;
    }

    public int getP85() {
        return p85;
    }

    public void setP85(int p85) {
        this.p85 = p85;
    }

    public float getP86() {
        return p86;
    }

    public void setP86(float p86) {
        this.p86 = p86;
    }

    public float getP87() {
        return p87;
    }

    public void setP87(float p87) {
        this.p87 = p87;
    }

    public int getP88() {
        return p88;
    }

    public void setP88(int p88) {
        this.p88 = p88;
    }

    public int getP89() {
        return p89;
    }

    public void setP89(int p89) {
        this.p89 = p89;
    }

    public int getP90() {
        return p90;
    }

    public void setP90(int p90) {
        this.p90 = p90;
    }

    public int getP91() {
        return p91;
    }

    public void setP91(int p91) {
        this.p91 = p91;
    }

    public int getP92() {
        return p92;
    }

    public void setP92(int p92) {
        this.p92 = p92;
    }

    public int getP93() {
        return p93;
    }

    public void setP93(int p93) {
        this.p93 = p93;
    }

    public int getP94() {
        return p94;
    }

    public void setP94(int p94) {
        this.p94 = p94;
    }

    public int getP95() {
        return p95;
    }

    public void setP95(int p95) {
        this.p95 = p95;
    }

    public int getP96() {
        return p96;
    }

    public void setP96(int p96) {
        this.p96 = p96;
    }

    public int getP97() {
        return p97;
    }

    public void setP97(int p97) {
        this.p97 = p97;
    }

    public int getP98() {
        return p98;
    }

    public void setP98(int p98) {
        this.p98 = p98;
    }

    public int getP99() {
        return p99;
    }

    public void setP99(int p99) {
        this.p99 = p99;
    }

    public int getP100() {
        return p100;
    }

    public void setP100(int p100) {
        this.p100 = p100;
    }

    public int getP101() {
        return p101;
    }

    public void setP101(int p101) {
        this.p101 = p101;
    }

    public int getP102() {
        return p102;
    }

    public void setP102(int p102) {
        this.p102 = p102;
    }

    public int getP103() {
        return p103;
    }

    public void setP103(int p103) {
        this.p103 = p103;
    }

    public int getP104() {
        return p104;
    }

    public void setP104(int p104) {
        this.p104 = p104;
    }

    public int getP105() {
        return p105;
    }

    public void setP105(int p105) {
        this.p105 = p105;
    }

    /**
     * Does not return p1Tip; it fetches R.string.light_lightness through mresources on every call,
     * so the text follows that Resources object's current configuration.
     */
    public String getP1Tip() {

        return mresources.getString(R.string.light_lightness);
    }

    public String getP2Tip() {
        return mresources.getString(R.string.load_switch) ;
    }

    public String getP3Tip() {
        return mresources.getString(R.string.brightness_duration);
    }

    public String getP4Tip() {
        return mresources.getString(R.string.morning_light_duration);
    }

    /**
     * Among the labels for p1 to p77, this is the only one that does not go through mresources; it
     * returns p6Tip.
     */
    public String getP6Tip() {
        return p6Tip;
    }

    /**
     * The labels for p71 to p77 all come from resources; p71 and p72 pair with float values, and
     * the rest pair with ints.
     */
    public String getP71Tip() {
        return mresources.getString(R.string.charging_capacity);
    }

    public String getP72Tip() {
        return mresources.getString(R.string.discharge_capacity);
    }

    public String getP73Tip() {
        return mresources.getString(R.string.charging_current);
    }

    public String getP74Tip() {
        return  mresources.getString(R.string.discharge_current);
    }

    public String getP75Tip() {
        return mresources.getString(R.string.battery_voltage);
    }

    public String getP76Tip() {
        return mresources.getString(R.string.ambient_temperature);
    }

    public String getP77Tip() {
        return mresources.getString(R.string.internal_temperature);
    }

    /**
     * The labels for p78 to p82 come from their fields, not from resources, so they stay in
     * Chinese in every locale.
     */
    public String getP78Tip() {
        return p78Tip;
    }

    public String getP79Tip() {
        return p79Tip;
    }

    public String getP80Tip() {
        return p80Tip;
    }

    public String getP81Tip() {
        return p81Tip;
    }

    public String getP82Tip() {
        return p82Tip;
    }

    public String getP83Tip() {
        return mresources.getString(R.string.battery_status);
    }

    public String getP84Tip() {
        return mresources.getString(R.string.battery_margin);
    }

    /**
     * Uses the same string id as getP75Tip, so p75 and p85 carry identical label text.
     */
    public String getP85Tip() {
        return mresources.getString(R.string.battery_voltage);
    }

    public String getP86Tip() {
        return mresources.getString(R.string.total_charge);
    }

    public String getP87Tip() {
        return mresources.getString(R.string.total_discharge_capacity);
    }

    /**
     * The labels for p88 to p95 all read from resources, so each of these getters needs a non-null
     * mresources.
     */
    public String getP88Tip() {
        return mresources.getString(R.string.photocell_status);
    }

    public String getP89Tip() {
        return mresources.getString(R.string.photocell_voltage);
    }

    /**
     * Uses the same string id as getP73Tip, so p73 and p90 share one label.
     */
    public String getP90Tip() {
        return mresources.getString(R.string.charging_current);
    }
    /**
     * Is not paired with any value field; it returns the load_power text, the same result as
     * getP93Tip.
     */
    public String getP90_1Tip() {
        return mresources.getString(R.string.load_power);
    }

    public String getP91Tip() {
        return mresources.getString(R.string.load_status);
    }

    public String getP92Tip() {

        return mresources.getString(R.string.load_voltage);
    }

    public String getP93Tip() {
        return mresources.getString(R.string.load_power);
    }

    public String getP94Tip() {
        return mresources.getString(R.string.load_current);
    }

    public String getP95Tip() {
        return mresources.getString(R.string.running_days);
    }

    /**
     * The labels for p96 to p98 are the fixed field strings and do not change with locale.
     */
    public String getP96Tip() {
        return p96Tip;
    }

    public String getP97Tip() {
        return p97Tip;
    }

    public String getP98Tip() {
        return p98Tip;
    }

    /**
     * p99 to p104 are kept as six separate ints, which the field comments describe as an integer
     * part and low and high fraction parts for each coordinate; nothing in this class joins them,
     * and their labels are fixed strings.
     */
    public String getP99Tip() {
        return p99Tip;
    }

    public String getP100Tip() {
        return p100Tip;
    }

    public String getP101Tip() {
        return p101Tip;
    }

    public String getP102Tip() {
        return p102Tip;
    }

    public String getP103Tip() {
        return p103Tip;
    }

    public String getP104Tip() {
        return p104Tip;
    }

    /**
     * Goes back to resources; like every resource-backed label getter, it needs a non-null
     * mresources.
     */
    public String getP105Tip() {
        return mresources.getString(R.string.software_version);
    }
}
