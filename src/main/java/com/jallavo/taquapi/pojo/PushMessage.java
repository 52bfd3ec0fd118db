/*
 * Payload of a push notification: what a tap should do (messageType), what to show, payment
 * details and the user involved. The same payment and display fields appear both at the top level
 * and inside the nested CommonData held in data. A reader therefore has to know which level the
 * sender filled.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class PushMessage implements Serializable {
    public float payMoney;// 支付金额
    public String imageUrl;// 展示的图片
    public String url;
    public String id;
    public String targetId ;
    public String message ;
    public String title ;
    public String type ;
    public int payCount ;//付费数量
    public UserEntity user;//用户信息
    public CommonData data;
    public ArrayList<PayTypeEntity> payTypes;//可用的支付方式
    public String datetime;//创建时间
    /**
     * The int default of 0 matches none of the MessageType_ constants, which start at 1.
     */
    public int messageType;//点击推送的操作，取值见下方 MessageType_ 常量
    public int needLogin;//是否要登录  通用
    public static final int MessageType_Web = 1; //打开网页
    public static final int MessageType_Pay = 2; //支付
    public static final int MessageType_Chrom = 3; //聊天
    public static final int MessageType_Show_Text = 4; //显示文字
    public static final int MessageType_Share = 5; //分享
    public static final int MessageType_Show_Image = 6; //显示图片
    public static final int MessageType_Show_Video = 7; //显示视频
    public static final int MessageType_Trans_Data_To_H5 = 8; //传递数据给H5
    public static final int MessageType_GoodDetail = 9; //商品详情
    public static final int MessageType_Good_Category = 10; //商城分类
    public static final int MessageType_Good_All_Category = 11; //商城分类
    public static final int MessageType_Msg_List = 12; //消息列表
    public static final int MessageType_UserDetail = 13; //用户详情
    public static final int MessageType_ArticleDetail = 14; //文章详情
    public static final int MessageType_Tryout = 15; //试用详情
    public boolean isBuyVipEvent = false;

    /**
     * Static, so it can be built and deserialized on its own, without an enclosing PushMessage.
     */
    public static class CommonData implements Serializable {
        public String src;
        public String url;
        public String type;
        public String targetId;
        public float payMoney;// 支付金额
        public String message;//需要显示的文字
        public int payCount ;//付费数量
        public UserEntity user;//用户信息
        public ArrayList<PayTypeEntity> payTypes;//可用的支付方式
        public float payCoin;
        public String title;
    }

}
