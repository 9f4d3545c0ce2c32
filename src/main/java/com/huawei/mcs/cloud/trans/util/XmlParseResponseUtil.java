/*
 * Parses three kinds of XML server response with Android's pull parser: a first upload request, a
 * sync upload-task request and a download-address request. Each method walks parser events until
 * END_DOCUMENT. It creates working objects at START_DOCUMENT, fills the current object from child
 * elements on start tags, and attaches that object to its container on end tags. Element text is
 * read with nextText, which leaves the parser on that element's end tag, so the following next()
 * moves past it. Lombok's @SneakyThrows lets checked parser exceptions leave these methods without
 * being declared.
 */
package com.huawei.mcs.cloud.trans.util;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.trans.data.FileUploadInfo;
import com.huawei.mcs.cloud.trans.data.NewContent;
import com.huawei.mcs.cloud.trans.data.UploadTaskInfo;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.NewContentList;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.PcUploadFileRequestOutput;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.UploadResult;
import com.huawei.mcs.cloud.trans.data.syncuploadtaskinfo.SyncUploadTaskInfoOutput;
import com.huawei.tep.utils.Logger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析Xml格式工具类
 * 
 */
public class XmlParseResponseUtil
{
    private static final String TAG = "XmlParseResponseUtil";
    
    /**
     * 数组长度：至少为1，且不超过XML内容长度
     */
    private static int arraySize(String value, String xml)
    {
        // Integer.parseInt throws NumberFormatException on a non-numeric attribute value.
        int size = Integer.parseInt(value);
        // Clamps a declared count before it is used as an array length. A value of "5" with a
        // 200-character XML gives 5. A value of "0" or "-3" gives 1. A value of "100000" with a
        // 300-character XML gives 300, since a document of that length cannot hold more entries
        // than it has characters.
        return Math.max(1, Math.min(size, xml.length()));
    }
    
    /**
     * 解析文件上传请求返回的XML结果
     * 
     * @param content  文件上传返回的XML
     * @return  PcUploadFileRequestOutput
     * @throws Exception
     */
    @SneakyThrows
    public static PcUploadFileRequestOutput parseNormalFirstUploadRequestXml(String content)
    {
         
        // Output is filled when a newContent or result element closes.
        PcUploadFileRequestOutput output = new PcUploadFileRequestOutput();
        // These working objects stay null until START_DOCUMENT, which getEventType reports first,
        // before the loop starts.
        UploadResult uploadResult = null;
        NewContent newContent = null;
        List<NewContent> list = null;
        NewContentList newContentList = null;
        // Stays -1 unless a result tag carries a resultCode attribute.
        int resultCode = -1;
        String xml = content;
        // 获取一个pull解析器
        XmlPullParser pullparser = Xml.newPullParser();
        // 指定pull解析器解析的内容
        pullparser.setInput(new StringReader(xml)); 
        
        //获取事件的类型
        int eventType = pullparser.getEventType();
        // 循环判断 如果没有到文档结束就不断解析
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            String name = "";
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT: 
                    // One uploadResult, one list and one container are shared by every newContent
                    // entry in the response.
                    uploadResult = new UploadResult();
                    newContentList = new NewContentList();
                    list = new ArrayList<NewContent>();
                    break;
                    
                case XmlPullParser.START_TAG: 
                    // 获取当前解析器所在标签的名称
                    name = pullparser.getName();
                    
                    if (name.equals("result"))
                    {
                        // Attributes are matched by name, so resultCode is found in any position
                        // among the tag's attributes; its value must be an integer or parseInt
                        // throws.
                        int count = pullparser.getAttributeCount();
                        for (int i=0; i<count; i++)
                        {
                            String attrName = pullparser.getAttributeName(i);
                            if ("resultCode".equals(attrName))
                            {
                                String value = pullparser.getAttributeValue(i);
                                resultCode = Integer.parseInt(value);
                            }
                        }
                       
                    }
                    else if (name.equals("uploadTaskID"))
                    {
                        String uploadTaskID = pullparser.nextText();
                        uploadResult.uploadTaskID = uploadTaskID;
                    }
                    else if (name.equals("redirectionUrl"))
                    {
                        String redirectionUrl = pullparser.nextText();
                        uploadResult.redirectionUrl = redirectionUrl;
                    }
                    else if (name.equals("newContentIDList"))
                    {
                        int count = pullparser.getAttributeCount();
                        // length records how many attributes the tag has, not the value of any
                        // attribute: a tag with one attribute gives length 1.
                        newContentList.length = count;
                    }
                    else if (name.equals("newContent")) 
                    {
                    	// A fresh object is made for each newContent element. The content child
                    	// tags below write into it, so they are expected inside a newContent
                    	// element.
                    	newContent = new NewContent();
                    }
                    else if (name.equals("contentID"))
                    {
                        String contentID = pullparser.nextText();
                        newContent.contentID = contentID;
                    }
                    else if (name.equals("contentName"))
                    {
                        String contentName  = pullparser.nextText();
                        newContent.contentName = contentName;
                    }
                    else if (name.equals("isNeedUpload"))
                    {
                        
                        String isNeedUpload  = pullparser.nextText();
                        newContent.isNeedUpload = isNeedUpload;
                    }
                    else if (name.equals("fileEtag"))
                    {
                        String fileEtag  = pullparser.nextText();
                        // fileEtag and fileVersion are parsed as Long and overridenFlag as int;
                        // empty or non-numeric text throws NumberFormatException.
                        newContent.fileEtag = Long.valueOf(fileEtag);
                    }
                    else if (name.equals("overridenFlag"))
                    {
                        String overridenFlag = pullparser.nextText();
                        newContent.overridenFlag = Integer.parseInt(overridenFlag);
                    }
                    else if (name.equals("fileVersion"))
                    {
                        String fileVersion = pullparser.nextText();
                        newContent.fileVersion = Long.valueOf(fileVersion);
                    }
                    
                    break;
                    
                case XmlPullParser.END_TAG: 
                    name = pullparser.getName(); 
                    if (name.equals("newContent"))
                    {
                        // Each closed newContent is appended to the shared list, and the output is
                        // linked to it each time. The output therefore holds every entry read so
                        // far even if no result end tag follows.
                        list.add(newContent);
                        newContentList.list = list;
                        uploadResult.newContentIDList = newContentList;
                        output.resultCode = resultCode;
                        output.uploadResult = uploadResult;
                        newContent = null;
                    }
                    else if (name.equals("result"))
                    {
                        // Copies the final result code. If neither result nor newContent closes,
                        // the output is returned with its fields as constructed.
                        output.resultCode = resultCode;
                        output.uploadResult = uploadResult;
                    }
                    
                    break;
            }
            //获取下一个事件的类型
            eventType = pullparser.next();
        }
        
        
        return output;
        
    }
    
    /**
     * 解析同步上传任务请求返回的XML结果
     * 
     * @param content  文件上传返回的XML
     * @return  SyncUploadTaskInfoOutput
     * @throws Exception
     */
    @SneakyThrows
    public static SyncUploadTaskInfoOutput parseSyncFirstUploadRequestXmlString(String content)
    {
        // Null or empty input returns null rather than an empty output.
        if (TextUtils.isEmpty(content))
        {
            return null;
        }
        SyncUploadTaskInfoOutput output = new SyncUploadTaskInfoOutput();
        String xml = content;
        UploadTaskInfo info = null;
        UploadTaskInfo[] uploadTaskInfoArray = null;
        FileUploadInfo fileUploadInfo = null;
        FileUploadInfo[] fileUploadInfoArray = null;
        // taskIndex and fileIndex are the next free slots in the current task and file arrays;
        // each is reset when its array is created.
        int resultCode = -1;
        int taskIndex = 0;
        int fileIndex = 0;

        // 获取一个pull解析器
        XmlPullParser pullparser = Xml.newPullParser();
        // 指定pull解析器解析的内容
        pullparser.setInput(new StringReader(xml)); 
        
        //获取事件的类型
        int eventType = pullparser.getEventType();
        // 循环判断 如果没有到文档结束就不断解析
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            String name = "";
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT: 
                    // The first working objects. After each entry is stored, a new object is
                    // created so stored entries are never overwritten.
                    info = new UploadTaskInfo();
                    fileUploadInfo = new FileUploadInfo();
                    break;
                    
                case XmlPullParser.START_TAG: 
                    // 获取当前解析器所在标签的名称
                    name = pullparser.getName();
                    
                    if (name.equals("result"))
                    {
                        // Reads the first attribute whatever its name, so the result code must be
                        // the first attribute of result and must be an integer.
                        String result = pullparser.getAttributeValue(0);
                        resultCode = Integer.parseInt(result);
                    }
                    else if(name.equals("array"))
                    {
                    	// Likewise, the first attribute of array is taken as the task count. A
                    	// second array tag replaces the earlier array and restarts the index.
                    	String size = pullparser.getAttributeValue(0);
                    	// Needs the array tag before uploadTaskInfo closes, or the store into the
                    	// array fails on a null array.
                    	uploadTaskInfoArray = new UploadTaskInfo[arraySize(size, xml)];
                    	taskIndex = 0;
                    }
                    else if (name.equals("taskID"))
                    {
                        String uploadTaskID = pullparser.nextText();
                        info.taskID = uploadTaskID;
                    }
                    else if (name.equals("uploadURL"))
                    {
                        String redirectionUrl = pullparser.nextText();
                        info.uploadURL = redirectionUrl;
                    }
                    else if (name.equals("fileUploadInfos"))
                    {
                        String size = pullparser.getAttributeValue(0);
                        // Each fileUploadInfos element gets its own array and index, so file
                        // entries are counted per task.
                        fileUploadInfoArray = new FileUploadInfo[arraySize(size, xml)];
                        fileIndex = 0;
                    }
                    else if (name.equals("fName")) 
                    {
                    	String fName = pullparser.nextText();
                    	fileUploadInfo.fName = fName;
                    }
                    else if (name.equals("pgs"))
                    {
                        String pgs = pullparser.nextText();
                        fileUploadInfo.pgs = pgs;
                    }
                    else if (name.equals("contentID"))
                    {
                        String contentID  = pullparser.nextText();
                        fileUploadInfo.contentID = contentID;
                    }
                    break;
                    
                case XmlPullParser.END_TAG: 
                    name = pullparser.getName(); 
                    if (name.equals("fileUploadInfo"))
                    {
                        // Each entry fills the next slot and gets its own object. Entries beyond
                        // the declared size are dropped.
                        if (fileIndex < fileUploadInfoArray.length)
                        {
                            // Example: a declared size of "2" with three fileUploadInfo entries
                            // stores the first two at indexes 0 and 1, and the third is discarded.
                            fileUploadInfoArray[fileIndex++] = fileUploadInfo;
                        }
                        fileUploadInfo = new FileUploadInfo();
                    }
                    else if (name.equals("fileUploadInfos"))
                    {
                        // A task's file array is attached only when fileUploadInfos closes; a task
                        // without that element keeps its fileUploadInfos as constructed.
                        info.fileUploadInfos = fileUploadInfoArray;
                    }
                    else if (name.equals("uploadTaskInfo"))
                    {
                        // Same bound as for files: tasks beyond the clamped array size are
                        // dropped. The new UploadTaskInfo below starts the next task either way.
                        if (taskIndex < uploadTaskInfoArray.length)
                        {
                            uploadTaskInfoArray[taskIndex++] = info;
                        }
                        info = new UploadTaskInfo();
                    }
                    else if (name.equals("result"))
                    {
                        // uploadInfos and resultCode reach the output only here, so a response
                        // with no closing result tag returns them as constructed.
                        output.uploadInfos = uploadTaskInfoArray;
                        output.resultCode = resultCode;
                    }
                    break;
            }
            //获取下一个事件的类型
            eventType = pullparser.next();
        }
        // Logs the first task's first file only when every link in that chain exists; otherwise
        // only the result code is logged.
        if (output.uploadInfos != null && output.uploadInfos.length > 0 && output.uploadInfos[0] != null
                && output.uploadInfos[0].fileUploadInfos != null && output.uploadInfos[0].fileUploadInfos.length > 0
                && output.uploadInfos[0].fileUploadInfos[0] != null)
        {
            Logger.d(TAG," output.resultCode:"
            		+output.resultCode
            		+" output.uploadInfos[0].uploadURL:"
            		+output.uploadInfos[0].uploadURL
            		+ " output.uploadInfos[0].taskID:"
            		+output.uploadInfos[0].taskID
            		+" output.uploadInfos[0].fileUploadInfos[0].pgs:"
            		+output.uploadInfos[0].fileUploadInfos[0].pgs
            		+" output.uploadInfos[0].fileUploadInfos[0].fName:"
            		+output.uploadInfos[0].fileUploadInfos[0].fName
            		+" output.uploadInfos[0].fileUploadInfos[0].contentID:"
            		+output.uploadInfos[0].fileUploadInfos[0].contentID);
        }
        else
        {
            Logger.d(TAG," output.resultCode:" + output.resultCode);
        }
        return output;
        
    }
    
    /**
     * 解析下载地址请求返回的XML结果
     * 
     * @param xml  返回的XML
     * @return  第一个非空的String节点内容，没有则为空字符串
     * @throws Exception
     */
    @SneakyThrows
    public static String parseDownloadUrlFromXml(String xml)
    {
        // An empty string is the result for empty input and for a document with no non-empty
        // String element.
        String url = "";
        if (TextUtils.isEmpty(xml))
        {
            return url;
        }
        // 获取一个pull解析器
        XmlPullParser pullparser = Xml.newPullParser();
        // 指定pull解析器解析的内容
        pullparser.setInput(new StringReader(xml));
        
        //获取事件的类型
        int eventType = pullparser.getEventType();
        // 循环判断 如果没有到文档结束就不断解析
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            String name = "";
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT:
                    url = "";
                    break;
                    
                case XmlPullParser.START_TAG:
                    // 获取当前解析器所在标签的名称
                    name = pullparser.getName();
                    
                    // The element name must be exactly "String", case included.
                    if ("String".equals(name))
                    {
                        // Example: String elements with texts "" and "u1". The first gives an
                        // empty url and the loop goes on; the second returns "u1".
                        url = pullparser.nextText();
                        if (!TextUtils.isEmpty(url))
                        {
                            // Returns at the first non-empty one, so later String elements are
                            // never read.
                            return url;
                        }
                    }
                    break;
                    
                default:
                    break;
            }
            //获取下一个事件的类型
            eventType = pullparser.next();
        }
        // Reached only when no String element had text, so url is empty here.
        return url;
        
    }
}
