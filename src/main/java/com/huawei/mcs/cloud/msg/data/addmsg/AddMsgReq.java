/*
 * Writes one UniMsg into the addMsg XML body by reflection over its public fields, recursing into
 * element arrays. pack checks that the message is present and wraps the output of fields in the
 * fixed outer tags. fields decides each field's form from its annotation.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementArray;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.cloud.msg.data.UniMsg;
import com.huawei.mcs.util.CommonUtil;

import java.lang.reflect.Field;

import lombok.SneakyThrows;

/**
 * Stores one message in the user's message box. The message is written as the elements its
 * annotations name; text in CDATA, unset values left out.
 */
public class AddMsgReq extends McsInput {
    public UniMsg uniMsg;

    @Override
    @SneakyThrows
    public String pack() {
        // @SneakyThrows lets this checked McsException, and any IllegalAccessException from
        // fields, leave pack without being declared.
        if (uniMsg == null) {
            throw new McsException(McsError.IllegalInputParam, "AddMsg uniMsg is null", 0);
        }
        return "<addMsg><uniMsg>" + fields(uniMsg) + "</uniMsg></addMsg>";
    }

    private static String fields(Object object) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        for (Field field : object.getClass().getFields()) {
            Object value = field.get(object);
            // Primitive fields come back boxed and so are never null, which means a zero int is
            // still written.
            if (value == null) {
                continue;
            }
            Element element = field.getAnnotation(Element.class);
            ElementArray array = field.getAnnotation(ElementArray.class);
            // Fields with neither annotation are skipped. A String goes through
            // CommonUtil.addCDATA, and any other value, including a nested object, is written with
            // toString.
            if (element != null) {
                String text = value instanceof String ? CommonUtil.addCDATA((String) value) : value.toString();
                sb.append('<').append(element.name()).append('>').append(text)
                        .append("</").append(element.name()).append('>');
            } else if (array != null) {
                Object[] items = (Object[]) value;
                sb.append('<').append(array.name()).append(" length=\"").append(items.length).append("\">");
                for (Object item : items) {
                    // Each item's tag is its class's simple name with a lower-case first letter,
                    // so a MsgRcvRpt item becomes msgRcvRpt. Its own fields are written inside it
                    // in the same way.
                    String name = item.getClass().getSimpleName();
                    String tag = Character.toLowerCase(name.charAt(0)) + name.substring(1);
                    sb.append('<').append(tag).append('>').append(fields(item)).append("</").append(tag).append('>');
                }
                sb.append("</").append(array.name()).append('>');
            }
        }
        return sb.toString();
    }
}
