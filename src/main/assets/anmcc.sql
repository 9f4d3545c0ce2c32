-- Local database anmcc.db of the OLD screens: bottom tabs, function entries (plug items),
-- service classes and businesses. Run once when the database is created; TaskService later
-- runs the update scripts of /softUpdate dataUpdate, which also raise data_version.
CREATE TABLE tab_info (id INTEGER PRIMARY KEY, tag TEXT NOT NULL, title TEXT, icon_name TEXT, fragment TEXT, url TEXT, need_login INTEGER DEFAULT 0, sort INTEGER);
CREATE TABLE plug_item (id TEXT PRIMARY KEY, code TEXT, name TEXT, icon TEXT, type INTEGER DEFAULT 0, url TEXT, location INTEGER DEFAULT 0, sort INTEGER);
CREATE TABLE service_class (y_des TEXT PRIMARY KEY, y_name TEXT, sort INTEGER);
CREATE TABLE business_info (bid INTEGER PRIMARY KEY, sid TEXT, code TEXT, b_name TEXT, b_image TEXT, b_des TEXT, b_introduce TEXT, b_rate TEXT, b_effect TEXT, b_mold TEXT, c_url TEXT, fee TEXT, selected_info TEXT, y_des TEXT, sort INTEGER);
CREATE TABLE data_version (name TEXT PRIMARY KEY, version TEXT);
INSERT INTO tab_info VALUES (1, 'MAIN', '首页', 'tab_main_old', 'com.lanvovia.qhmcc.ui.activity.home.fragments.MainFragment', '', 0, 1);
INSERT INTO tab_info VALUES (2, 'SERVICE', '服务', 'tab_service_old', 'com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.ServiceFragment', '', 0, 2);
INSERT INTO tab_info VALUES (3, 'SCORE', '积分商城', 'tab_score_old', 'com.lanvovia.qhmcc.ui.activity.home.fragments.H5BaseFragment', 'http://203.0.113.10:8082/qhmccClientWap/score/index.html', 1, 3);
INSERT INTO tab_info VALUES (4, 'MYMOBILE', '我的移动', 'tab_mymobile_old', 'com.lanvovia.qhmcc.ui.activity.home.fragments.MyMobileFragment', '', 0, 4);
INSERT INTO plug_item VALUES ('1', 'LLCX', '流量查询', 'plug_flow_old', 1, 'http://203.0.113.10:8082/qhmccClientWap/wap/redirectFlowAction.do?mobile=&page=', 0, 1);
INSERT INTO plug_item VALUES ('2', 'ZD', '账单查询', 'plug_bill_old', 0, 'com.lanvovia.qhmcc.ui.activity.bill.BillDetailActivity', 0, 2);
INSERT INTO plug_item VALUES ('3', 'CC', '实时话费', 'plug_balance_old', 0, 'com.lanvovia.qhmcc.ui.activity.bill.RealTimeBillActivity', 0, 3);
INSERT INTO plug_item VALUES ('4', 'LLZQ', '流量专区', 'plug_flow_old', 0, 'com.lanvovia.qhmcc.ui.activity.flow.FlowSpecialAreaActivity', 0, 4);
INSERT INTO plug_item VALUES ('5', 'JF', '我的积分', 'plug_score_old', 0, 'com.lanvovia.qhmcc.ui.activity.scorem.ScoreMActivity', 0, 5);
INSERT INTO plug_item VALUES ('6', 'CZJL', '充值记录', 'plug_recharge_old', 0, 'com.lanvovia.qhmcc.ui.activity.bill.RechargeRecordsActivity', 0, 6);
INSERT INTO plug_item VALUES ('7', 'TCYL', '套餐余量', 'plug_meal_old', 0, 'com.lanvovia.qhmcc.ui.activity.meal.PkgNewRemainActivity', 0, 7);
INSERT INTO plug_item VALUES ('8', 'BLJL', '办理记录', 'plug_service_old', 0, 'com.lanvovia.qhmcc.ui.activity.business.DoBusinessHistoryActivity', 0, 8);
INSERT INTO plug_item VALUES ('9', 'DZQB', '电子钱包', 'plug_balance_old', 0, 'com.lanvovia.qhmcc.ui.activity.electronic.ElectronicPurseActivity', 1, 1);
INSERT INTO plug_item VALUES ('10', 'LLGJ', '流量管家', 'plug_flow_old', 0, 'com.lanvovia.qhmcc.ui.activity.housekeeper.HousekeeperActivity', 1, 2);
INSERT INTO plug_item VALUES ('11', 'PUK', 'PUK码查询', 'plug_service_old', 0, 'com.lanvovia.qhmcc.ui.activity.puk.PUKActivity', 1, 3);
INSERT INTO plug_item VALUES ('12', 'YDYW', '已订业务', 'plug_meal_old', 0, 'com.lanvovia.qhmcc.ui.activity.meal.OrderMealSubscribeActivity', 1, 4);
INSERT INTO plug_item VALUES ('13', 'WDTC', '我的套餐', 'plug_meal_old', 0, 'com.lanvovia.qhmcc.ui.activity.meal.MyMealActivity', 1, 5);
INSERT INTO plug_item VALUES ('14', 'WT', '网上营业厅', 'plug_web_old', 1, 'http://203.0.113.10:8082/qhmccClientWap/onlineService/index.do', 1, 6);
INSERT INTO plug_item VALUES ('15', 'BS', '业务办理', 'plug_service_old', 0, 'com.lanvovia.qhmcc.ui.activity.bis.ServiceActivity', 2, 1);
INSERT INTO service_class VALUES ('-1', '查询', 1);
INSERT INTO service_class VALUES ('-2', '缴费', 2);
INSERT INTO service_class VALUES ('1', '业务办理', 3);
INSERT INTO service_class VALUES ('LL', '流量包', 4);
INSERT INTO business_info VALUES (1, '1001', '4GTC', '4G套餐', '', '4G上网套餐', '含国内通话和流量', '58元/月', '次月生效', '4', '', '58', '', '1', 1);
INSERT INTO business_info VALUES (2, '1002', 'QQT', '亲情通', '', '家庭成员互打优惠', '最多可添加3个亲情号码', '5元/月', '立即生效', '5', '', '5', '', '1', 2);
INSERT INTO business_info VALUES (3, '1003', 'LDXS', '来电显示', '', '显示来电号码', '来电时显示对方号码', '5元/月', '立即生效', '2', '', '5', '', '1', 3);
INSERT INTO business_info VALUES (4, '2001', 'LLAXB', '流量安心包', '', '超出套餐流量后按包计费', '每包1G，当月有效', '10元/月', '立即生效', '2', '', '10', '', 'LL', 1);
INSERT INTO business_info VALUES (5, '2002', 'LLYJB', '流量夜间包', '', '23:00至次日7:00使用', '夜间专用流量2G', '5元/月', '立即生效', '2', '', '5', '', 'LL', 2);
INSERT INTO business_info VALUES (6, '2003', 'LL10', '10元流量包', '', '国内通用流量100M', '当月有效', '10元/月', '立即生效', '2', '', '10', '', 'LL', 3);
INSERT INTO data_version VALUES ('anmcc.db', '1');
