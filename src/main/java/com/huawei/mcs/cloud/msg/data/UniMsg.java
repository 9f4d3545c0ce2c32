/*
 * Holds one message record read from XML, with each field annotated with the XML element it maps
 * to and every element marked optional. parseXml fills the fields by hand from a KXmlParser event
 * stream, copying the text of each recognised child element into the matching field. Nested msgCtn
 * entries are parsed by MsgCtn and collected in msgCtnList, which is copied into the ctnLst array
 * when the ctnLst end tag is seen. convert2Null can then turn empty text in selected string fields
 * into null, and toString renders the fields as one string.
 */
package com.huawei.mcs.cloud.msg.data;

import android.text.TextUtils;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementArray;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.parser.XmlParserUtil;
import com.huawei.mcs.util.kxml2.io.KXmlParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Root(strict = false)
public class UniMsg {
	@Element(name = "msgID", required = false)
	public String msgID; // 消息标识

	@Element(name = "oID", required = false)
	public String oID; // 原消息ID
	
	@Element(name = "usr", required = false)
	public String usr; // 姓名

	@Element(name = "rcv", required = false)
	public String rcv; // 收件人

	@Element(name = "snd", required = false)
	public String snd; // 发件人

	@Element(name = "ttl", required = false)
	public String ttl; // 消息主题
	
	/**
	 * Integer fields stay 0 when their element is absent, because parseXml writes a field only
	 * when its start tag appears.
	 */
	@Element(name = "ttlType", required = false)
	public int ttlType; // 主题字符集标志
	
	@Element(name = "mType", required = false)
	public int mType; // 消息类型
	
	@Element(name = "drct", required = false)
	public int drct; // 方向标志
	
	@Element(name = "lType", required = false)
	public int lType; // 消息标签
	
	@Element(name = "t", required = false)
	public String t; // 发送时间
	
	@Element(name = "sz", required = false)
	public int sz; // 消息大小
	
	@Element(name = "osz", required = false)
	public int osz; // 原消息大小
	
	@Element(name = "flt", required = false)
	public int flt;
	
	@Element(name = "cc", required = false)
	public String cc; // 抄送人

	@Element(name = "bcc", required = false)
	public String bcc; // 密送人
	
	@Element(name = "ctlg", required = false)
	public String ctlg; // 通信录信息
	
	@Element(name = "txt", required = false)
	public String txt; // 消息正文
	
	@Element(name = "txtType", required = false)
	public int txtType; // 正文字符集标志
	
	@Element(name = "mCls", required = false)
	public String mCls; // 消息分类
	
	@Element(name = "mdType", required = false)
	public String mdType; // MIME类型
	
	@Element(name = "pID", required = false)
	public String pID; // 父节点ID
	
	@Element(name = "impt", required = false)
	public int impt; // 重要性标志
	
	@Element(name = "dFlg", required = false)
	public int dFlg; // 本地下载标志
	
	@Element(name = "rdFlg", required = false)
	public int rdFlg; // 阅读标志
	
	@Element(name = "rpFlg", required = false)
	public int rpFlg; // 回复标志
	
	@Element(name = "state", required = false)
	public int state; // 存储状态
	
	@Element(name = "fwdFlg", required = false)
	public int fwdFlg; // 会议短信标志
	
	@Element(name = "cmnt", required = false)
	public String cmnt; // 注释
	
	@Element(name = "cNum", required = false)
	public int cNum;
	
	@Element(name = "attachInfo", required = false)
	public String attachInfo; // 附加信息

	/**
	 * Set only when parseXml reaches the ctnLst end tag, by copying msgCtnList; it stays null if
	 * no ctnLst element was read.
	 */
	@ElementArray(name = "ctnLst", required = false)
	public MsgCtn[] ctnLst; // 消息内容列表
	
	/**
	 * Not annotated, so it is filled only by parseXml; it is created at the ctnLst start tag and
	 * receives one MsgCtn per msgCtn element inside it.
	 */
	public List<MsgCtn> msgCtnList = null; // 解析时收集的内容列表

	@Element(name = "duration", required = false)
	public int duration; // 持续时长
	
	@Element(name = "channel", required = false)
	public String channel; // 通道号
	
	@Element(name = "extInfo", required = false)
	public String extInfo; // 扩展信息

	@Override
	public String toString() {
		return "UniMsg [msgID=" + msgID + ", oID=" + oID + ", usr=" + usr + ", rcv=" + rcv + ", snd=" + snd + ", ttl=" + ttl + ", mType=" + mType + ", drct=" + drct + ", lType=" + lType + ", t=" + t
				+ ", sz=" + sz + ", osz=" + osz + ", flt=" + flt + ", cc=" + cc + ", bcc=" + bcc + ", ctlg=" + ctlg + ", txt=" + txt + ", txtType=" + txtType + ", mCls=" + mCls + ", mdType=" + mdType
				+ ", pID=" + pID + ", impt=" + impt + ", dFlg=" + dFlg + ", rdFlg=" + rdFlg + ", rpFlg=" + rpFlg + ", state=" + state + ", fwdFlg=" + fwdFlg + ", cmnt=" + cmnt + ", cNum=" + cNum
				+ ", attachInfo=" + attachInfo + ", ctnLst=" + Arrays.toString(ctnLst) + ", duration=" + duration + ", channel=" + channel + ", extInfo=" + extInfo + "]";
	}

	/**
	 * The parser must already be at or inside the container element; the loop walks events until
	 * the end tag named containerElement. Unrecognised start tags are ignored, but the loop still
	 * visits their children one event at a time, so a nested element with a known name is still
	 * assigned.
	 */
	public void parseXml(KXmlParser parser, String containerElement) {
		boolean next = true;
		// next turns false only on the container's end tag; parser.next() is then skipped, leaving
		// the cursor on that end tag for the caller.
		while (next) {
			switch (parser.getEventType()) {
			case KXmlParser.START_TAG:
				String item = parser.getName();
				if ("msgID".equals(item)) {
					// nextText reads the element's text and leaves the parser on that element's
					// end tag, so the parser.next() at the bottom of the loop moves past it.
					msgID = parser.nextText();
				} else if ("oID".equals(item)) {
					oID = parser.nextText();
				} else if ("usr".equals(item)) {
					usr = parser.nextText();
				} else if ("rcv".equals(item)) {
					rcv = parser.nextText();
				} else if ("snd".equals(item)) {
					snd = parser.nextText();
				} else if ("ttl".equals(item)) {
					ttl = parser.nextText();
				} else if ("ttlType".equals(item)) {
					ttlType = XmlParserUtil.converInt(parser.nextText());
				} else if ("mType".equals(item)) {
					mType = XmlParserUtil.converInt(parser.nextText());
				} else if ("drct".equals(item)) {
					drct = XmlParserUtil.converInt(parser.nextText());
				} else if ("lType".equals(item)) {
					lType = XmlParserUtil.converInt(parser.nextText());
				} else if ("t".equals(item)) {
					t = parser.nextText();
				} else if ("sz".equals(item)) {
					sz = XmlParserUtil.converInt(parser.nextText());
				} else if ("osz".equals(item)) {
					osz = XmlParserUtil.converInt(parser.nextText());
				} else if ("flt".equals(item)) {
					flt = XmlParserUtil.converInt(parser.nextText());
				} else if ("cc".equals(item)) {
					cc = parser.nextText();
				} else if ("bcc".equals(item)) {
					bcc = parser.nextText();
				} else if ("ctlg".equals(item)) {
					ctlg = parser.nextText();
				} else if ("txt".equals(item)) {
					txt = parser.nextText();
				} else if ("txtType".equals(item)) {
					txtType = XmlParserUtil.converInt(parser.nextText());
				} else if ("mCls".equals(item)) {
					mCls = parser.nextText();
				} else if ("mdType".equals(item)) {
					mdType = parser.nextText();
				} else if ("pID".equals(item)) {
					pID = parser.nextText();
				} else if ("impt".equals(item)) {
					impt = XmlParserUtil.converInt(parser.nextText());
				} else if ("dFlg".equals(item)) {
					dFlg = XmlParserUtil.converInt(parser.nextText());
				} else if ("rdFlg".equals(item)) {
					rdFlg = XmlParserUtil.converInt(parser.nextText());
				} else if ("rpFlg".equals(item)) {
					rpFlg = XmlParserUtil.converInt(parser.nextText());
				} else if ("state".equals(item)) {
					state = XmlParserUtil.converInt(parser.nextText());
				} else if ("fwdFlg".equals(item)) {
					fwdFlg = XmlParserUtil.converInt(parser.nextText());
				} else if ("cmnt".equals(item)) {
					cmnt = parser.nextText();
				} else if ("cNum".equals(item)) {
					cNum = XmlParserUtil.converInt(parser.nextText());
				} else if ("attachInfo".equals(item)) {
					attachInfo = parser.nextText();
				} else if ("ctnLst".equals(item)) {
					// A new list is created each time a ctnLst start tag appears, replacing any
					// earlier one. msgCtn entries rely on this list already existing, so they must
					// appear inside ctnLst.
					msgCtnList = new ArrayList<MsgCtn>();
				} else if ("msgCtn".equals(item)) {
					MsgCtn msgCtn = new MsgCtn();
					// The nested parse shares this parser, so the loop resumes with parser.next()
					// from wherever MsgCtn leaves the cursor.
					msgCtn.parseXml(parser, item);
					msgCtnList.add(msgCtn);
				} else if ("duration".equals(item)) {
					duration = XmlParserUtil.converInt(parser.nextText());
				} else if ("channel".equals(item)) {
					channel = parser.nextText();
				} else if ("extInfo".equals(item)) {
					extInfo = parser.nextText();
				}
				break;
			case KXmlParser.END_TAG:
				item = parser.getName();
				// The ctnLst end tag turns the collected list into the array. For example, three
				// msgCtn entries give an array of length 3, and an empty <ctnLst/> gives an array
				// of length 0 rather than null. TextUtils.equals also accepts a null name without
				// throwing.
				if(TextUtils.equals(item, "ctnLst") && msgCtnList != null){
					ctnLst = msgCtnList.toArray(new MsgCtn[msgCtnList.size()]);
				}else if (item.equals(containerElement)){
					next = false;
				}
				break;
			}
			if (next)
				parser.next();
		}
	}
	
	/**
	 * Applies only to the nine string fields listed below: a null or empty value becomes null, and
	 * any other value is kept, so cc "" becomes null while cc "a" stays "a". msgID, oID, rcv, snd,
	 * t, ctlg, mdType, pID and channel are left as they are, even when empty. A null argument
	 * returns at once without changes.
	 */
	public static void convert2Null(UniMsg unimsg){
		if(unimsg == null)return;
		
		unimsg.attachInfo = TextUtils.isEmpty(unimsg.attachInfo)?null:unimsg.attachInfo;
		unimsg.bcc = TextUtils.isEmpty(unimsg.bcc)?null:unimsg.bcc;
		unimsg.cc = TextUtils.isEmpty(unimsg.cc)?null:unimsg.cc;
		unimsg.cmnt = TextUtils.isEmpty(unimsg.cmnt)?null:unimsg.cmnt;
		unimsg.extInfo = TextUtils.isEmpty(unimsg.extInfo)?null:unimsg.extInfo;
		unimsg.mCls = TextUtils.isEmpty(unimsg.mCls)?null:unimsg.mCls;
		unimsg.ttl = TextUtils.isEmpty(unimsg.ttl)?null:unimsg.ttl;
		unimsg.txt = TextUtils.isEmpty(unimsg.txt)?null:unimsg.txt;
		unimsg.usr = TextUtils.isEmpty(unimsg.usr)?null:unimsg.usr;
	}
}
