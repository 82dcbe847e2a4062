/*
 * Static getters, one for each ApiM type imported above, hand out API handler objects. Every
 * getter takes no arguments, calls its type's no-argument constructor and returns the result. Each
 * call therefore yields a distinct object, and nothing is cached or pooled. The class declares no
 * fields, so the getters share no state and need no particular call order. Any setup a handler
 * needs after construction is done by the caller on the returned object.
 */
package com.daltetia.common.proto;

import com.daltetia.common.proto.apis.ApiMAddCompanyCustom;
import com.daltetia.common.proto.apis.ApiMAddFeedback;
import com.daltetia.common.proto.apis.ApiMAddNewCompanyCustom;
import com.daltetia.common.proto.apis.ApiMAddTest;
import com.daltetia.common.proto.apis.ApiMAllCallRecordList;
import com.daltetia.common.proto.apis.ApiMBalanceLogList;
import com.daltetia.common.proto.apis.ApiMBindPhone;
import com.daltetia.common.proto.apis.ApiMCallQualityList;
import com.daltetia.common.proto.apis.ApiMChangePassword;
import com.daltetia.common.proto.apis.ApiMCheckMobileMsg;
import com.daltetia.common.proto.apis.ApiMClassification;
import com.daltetia.common.proto.apis.ApiMCompanyEmployeeList;
import com.daltetia.common.proto.apis.ApiMCountNotify;
import com.daltetia.common.proto.apis.ApiMCreditLogList;
import com.daltetia.common.proto.apis.ApiMCustomListNew;
import com.daltetia.common.proto.apis.ApiMDelNote;
import com.daltetia.common.proto.apis.ApiMDelNotify;
import com.daltetia.common.proto.apis.ApiMDepartEmployeeList;
import com.daltetia.common.proto.apis.ApiMDict;
import com.daltetia.common.proto.apis.ApiMDynamicDetail;
import com.daltetia.common.proto.apis.ApiMDynamicSplitViewList;
import com.daltetia.common.proto.apis.ApiMDynamicSubmit;
import com.daltetia.common.proto.apis.ApiMEditCompanyCustom;
import com.daltetia.common.proto.apis.ApiMEditNote;
import com.daltetia.common.proto.apis.ApiMFeedback;
import com.daltetia.common.proto.apis.ApiMFocusList;
import com.daltetia.common.proto.apis.ApiMForgetPassword;
import com.daltetia.common.proto.apis.ApiMGetCompanyCustom;
import com.daltetia.common.proto.apis.ApiMGetMobileMsg;
import com.daltetia.common.proto.apis.ApiMGetUser;
import com.daltetia.common.proto.apis.ApiMLogin;
import com.daltetia.common.proto.apis.ApiMLogout;
import com.daltetia.common.proto.apis.ApiMNewsList;
import com.daltetia.common.proto.apis.ApiMNoteDetail;
import com.daltetia.common.proto.apis.ApiMNoteList;
import com.daltetia.common.proto.apis.ApiMNotify;
import com.daltetia.common.proto.apis.ApiMNotifyList;
import com.daltetia.common.proto.apis.ApiMOauthLogin;
import com.daltetia.common.proto.apis.ApiMOk;
import com.daltetia.common.proto.apis.ApiMPlanList;
import com.daltetia.common.proto.apis.ApiMPlanVoices;
import com.daltetia.common.proto.apis.ApiMProgrammeList;
import com.daltetia.common.proto.apis.ApiMPush;
import com.daltetia.common.proto.apis.ApiMPushEdit;
import com.daltetia.common.proto.apis.ApiMRegist;
import com.daltetia.common.proto.apis.ApiMSchemeQualityList;
import com.daltetia.common.proto.apis.ApiMSetCustomEmp;
import com.daltetia.common.proto.apis.ApiMSysParamByCode;
import com.daltetia.common.proto.apis.ApiMSysParams;
import com.daltetia.common.proto.apis.ApiMTodayCountNum;
import com.daltetia.common.proto.apis.ApiMUnidentifiedList;
import com.daltetia.common.proto.apis.ApiMUpdateUser;
import com.daltetia.common.proto.apis.ApiMUploadFile;
import com.daltetia.common.proto.apis.ApiMVoiceList;
import com.daltetia.common.proto.apis.ApiMVoiceUpdate;

/*
 * 工厂生产消息处理类
 */
public class ApisFactory {

	/* 获取常量表数据 */
	public static ApiMDict getApiMDict() {
		// A new ApiMDict is built on every call. Two calls give two separate objects, so whatever
		// one caller sets on its instance is not seen by another.
		return new ApiMDict();
	}

	/* 获取新闻列表 */
	public static ApiMNewsList getApiMNewsList() {
		return new ApiMNewsList();
	}

	/* 获取用户积分明细 */
	public static ApiMCreditLogList getApiMCreditLogList() {
		return new ApiMCreditLogList();
	}

	/* 获取用户余额明细 */
	public static ApiMBalanceLogList getApiMBalanceLogList() {
		return new ApiMBalanceLogList();
	}

	/* 上传文件 */
	public static ApiMUploadFile getApiMUploadFile() {
		return new ApiMUploadFile();
	}

	/* 用户反馈 */
	public static ApiMFeedback getApiMFeedback() {
		return new ApiMFeedback();
	}

	/* 获取系统参数 */
	public static ApiMSysParams getApiMSysParams() {
		// getApiMSysParams and getApiMSysParamByCode below return different classes. Neither
		// getter takes a code; any lookup value has to reach the returned object some other way.
		return new ApiMSysParams();
	}

	/* 根据code一个系统参数 */
	public static ApiMSysParamByCode getApiMSysParamByCode() {
		return new ApiMSysParamByCode();
	}

	/* 获取欢迎页图片 */
	public static ApiMFocusList getApiMFocusList() {
		return new ApiMFocusList();
	}

	/* 获取通知公告 */
	public static ApiMNotifyList getApiMNotifyList() {
		return new ApiMNotifyList();
	}

	/* 获取消息信息 */
	public static ApiMNotify getApiMNotify() {
		// Returns a single ApiMNotify, a type separate from the ApiMNotifyList returned just
		// above. The two getters are not interchangeable where a variable is declared with one of
		// those types.
		return new ApiMNotify();
	}

	/* 删除消息 */
	public static ApiMDelNotify getApiMDelNotify() {
		return new ApiMDelNotify();
	}
	
	/* 通知数量 */
	public static ApiMCountNotify getApiMCountNotify() {
		return new ApiMCountNotify();
	}
	
	/* 获取验证码 */
	public static ApiMGetMobileMsg getApiMGetMobileMsg() {
		return new ApiMGetMobileMsg();
	}
	
	/* 效验验证码 */
	public static ApiMCheckMobileMsg getApiMCheckMobileMsg() {
		return new ApiMCheckMobileMsg();
	}
	
	/* 用户注册 */
	public static ApiMRegist getApiMRegist() {
		// Registration, login, third-party login and logout each get their own class here.
		// Choosing the wrong getter changes which handler type the caller works with.
		return new ApiMRegist();
	}	
	
	/* 用户登录*/
	public static ApiMLogin getApiMLogin() {
		return new ApiMLogin();
	}	
	
	/* 第三方登录*/
	public static ApiMOauthLogin getApiMOauthLogin() {
		return new ApiMOauthLogin();
	}	
	
	/* 获取用户信息*/
	public static ApiMGetUser getApiMGetUser() {
		return new ApiMGetUser();
	}	
	
	/* 修改用户资料*/
	public static ApiMUpdateUser getApiMUpdateUser() {
		return new ApiMUpdateUser();
	}	
	
	/* 找回密码*/
	public static ApiMForgetPassword getApiMForgetPassword() {
		return new ApiMForgetPassword();
	}	

	/* 修改密码*/
	public static ApiMChangePassword getApiMChangePassword() {
		return new ApiMChangePassword();
	}	

	/* 退出登录*/
	public static ApiMLogout getApiMLogout() {
		return new ApiMLogout();
	}	
	
	/**
	 * Like its neighbours, this builds a new ApiMBindPhone with the default constructor and passes
	 * nothing to it.
	 */
	public static ApiMBindPhone getApiMBindPhone(){
		return new ApiMBindPhone(); 
	}
	/* 编辑消息推送状态 */
	public static ApiMPushEdit getApiMPushEdit() {
		return new ApiMPushEdit();
	}
	/* 获取消息推送状态 */
	public static ApiMPush getApiMPush() {
		return new ApiMPush();
	}
	
	/*获得公司员工列表*/
	public static ApiMCompanyEmployeeList getApiMCompanyEmployeeList() {
		return new ApiMCompanyEmployeeList();
	}
	
	/*获得部门员工列表*/
	public static ApiMDepartEmployeeList getApiMDepartEmployeeList() {
		return new ApiMDepartEmployeeList();
	}
	/*设置客户员工*/
	public static ApiMSetCustomEmp getApiMSetCustomEmp() {
		return new ApiMSetCustomEmp();
	}
	
	/*客户列表*/
	public static ApiMCustomListNew getApiMCustomListNew() {
		// Returns ApiMCustomListNew. No other getter in this class returns a customer-list type.
		return new ApiMCustomListNew();
	}
	
	/*客户等级描述*/
	public static ApiMClassification getApiMClassification() {
		return new ApiMClassification();
	}
	
	/*创建客户*/
	public static ApiMAddCompanyCustom getApiMAddCompanyCustom() {
		return new ApiMAddCompanyCustom();
	}
	
	/*编辑客户*/
	public static ApiMEditCompanyCustom getApiMEditCompanyCustom() {
		return new ApiMEditCompanyCustom();
	}
	
	/*获取单个编辑信息*/
	public static ApiMGetCompanyCustom getApiMGetCompanyCustom() {
		// Adding, editing and fetching a customer each go through their own getter and class:
		// ApiMAddCompanyCustom, ApiMEditCompanyCustom and this ApiMGetCompanyCustom.
		return new ApiMGetCompanyCustom();
	}
	
	/*编辑备忘录*/
	public static ApiMEditNote getApiMEditNote() {
		return new ApiMEditNote();
	}
	
	/*删除备忘录*/
	public static ApiMDelNote getApiMDelNote() {
		return new ApiMDelNote();
	}
	/*备忘录列表*/
	public static ApiMNoteList getApiMNoteList() {
		return new ApiMNoteList();
	}
	
	/*详情*/
	public static ApiMNoteDetail getApiMNoteDetail() {
		return new ApiMNoteDetail();
	}
	
	/*录音列表*/
	public static ApiMVoiceList getApiMVoiceList() {
		return new ApiMVoiceList();
	}
	
	/*用户反馈*/
	public static ApiMAddFeedback getApiMAddFeedback() {
		// This getter has the same Chinese comment as getApiMFeedback higher up, but it returns
		// the separate ApiMAddFeedback class. Callers must pick the getter by return type, not by
		// comment.
		return new ApiMAddFeedback();
	}
	
	/*当前电话拨打计划列表*/
	public static ApiMPlanList getApiMPlanList() {
		return new ApiMPlanList();
	}
	
	/*当前方案所有录音列表*/
	public static ApiMPlanVoices getApiMPlanVoices() {
		return new ApiMPlanVoices();
	}
	
	/*发起测试*/
	public static ApiMAddTest getApiMAddTest() {
		return new ApiMAddTest();
	}

	/**
	 * Returns ApiMAddNewCompanyCustom, a class distinct from the ApiMAddCompanyCustom given by
	 * getApiMAddCompanyCustom. Swapping the two getters changes the handler type received.
	 */
	public static ApiMAddNewCompanyCustom getApiMAddNewCompanyCustom() {
		return new ApiMAddNewCompanyCustom();
	}
	
	/*获取号码库方案数据*/
	public static ApiMProgrammeList getApiMProgrammeList() {
		return new ApiMProgrammeList();
	}
	/*所有通话记录*/
	public static ApiMAllCallRecordList getApiMAllCallRecordList() {
		return new ApiMAllCallRecordList();
	}
	
	/*录音分时状态更新*/
	public static ApiMVoiceUpdate getApiMVoiceUpdate() {
		return new ApiMVoiceUpdate();
	}
	
	/**
	 * Builds a plain ApiMOk with the default constructor, the same as every other getter.
	 */
	public static ApiMOk getApiMOk() {
		return new ApiMOk();
	}
	
	/**
	 * Returns a new ApiMDynamicSplitViewList. ApiMDynamicSubmit and ApiMDynamicDetail below have
	 * getters of their own.
	 */
	public static ApiMDynamicSplitViewList getApiMDynamicSplitViewList() {
		return new ApiMDynamicSplitViewList();
	}
	
	/*保存分时情况*/
	public static ApiMDynamicSubmit getApiMDynamicSubmit() {
		return new ApiMDynamicSubmit();
	}	
	
	/*动态信息*/
	public static ApiMDynamicDetail getApiMDynamicDetail() {
		return new ApiMDynamicDetail();
	}		
	/*今日情况数量统计*/
	public static ApiMTodayCountNum getApiMTodayCountNum() {
		return new ApiMTodayCountNum();
	}	
	
	/*所有方案质检统计*/
	public static ApiMSchemeQualityList getApiMSchemeQualityList() {
		return new ApiMSchemeQualityList();
	}	
	/*方案质检项*/
	public static ApiMCallQualityList getApiMCallQualityList() {
		return new ApiMCallQualityList();
	}
	
	/*未识别号码细分列表*/
	public static ApiMUnidentifiedList getApiMUnidentifiedList() {
		// Last getter. A new message type is added by importing its class and appending another
		// one-line static getter of this same form.
		return new ApiMUnidentifiedList();
	}
}
