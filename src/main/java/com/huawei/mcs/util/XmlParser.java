/*
 * Binds an XML string to objects in two passes. readTree first builds a tree of Node objects
 * holding each element's name, attributes, children and text. bind then creates the requested
 * class through its no-argument constructor and fills every non-static field of the class and its
 * superclasses from the node, according to that field's annotation. Simple types take text through
 * value(String, Class); any other type is bound recursively from a child node, so nested classes
 * need a no-argument constructor as well.
 */
package com.huawei.mcs.util;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementArray;
import com.chinamobile.mcloud.base.anno.ElementList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds an MCS answer to an output class by the annotations of com.chinamobile.mcloud.base.anno:
 * the root element to the class, attributes and child elements to its fields. A missing required
 * item, or text that is not a number where one is wanted, fails the parse. A Map field listed with
 * ElementList takes each entry's key and value children.
 */
public class XmlParser {

    /**
     * Unchecked exceptions pass through unchanged, such as a missing required item or a
     * NumberFormatException from a number conversion. Checked ones from the pull parser or from
     * reflection are wrapped together with the class name.
     */
    public <T> T parseXmlString(Class<T> type, String xml) {
        try {
            return bind(readTree(xml), type);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot bind " + type.getSimpleName(), e);
        }
    }

    private static Node readTree(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        List<Node> open = new ArrayList<Node>();
        Node root = null;
        // Starts from getEventType, so START_DOCUMENT is seen first. The open list works as a
        // stack of the elements whose end tag has not come yet.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                Node node = new Node(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (open.isEmpty()) {
                    root = node;
                } else {
                    open.get(open.size() - 1).children.add(node);
                }
                open.add(node);
            } else if (event == XmlPullParser.END_TAG) {
                // An end tag closes the innermost open element, matching the start tag that was
                // pushed last.
                open.remove(open.size() - 1);
            } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                // Text outside every element is ignored. Text split into several events, or split
                // around child elements, goes into one buffer, so <a>x<b/>y</a> gives a the text
                // xy.
                open.get(open.size() - 1).text.append(parser.getText());
            }
        }
        // An input with no element at all fails here, instead of binding an empty object.
        if (root == null) {
            throw new IllegalArgumentException("no root element");
        }
        return root;
    }

    private static <T> T bind(Node node, Class<T> type) throws Exception {
        // The class needs a declared no-argument constructor, which may be private because it is
        // made accessible. Without one, NoSuchMethodException is thrown, and parseXmlString wraps
        // it.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T target = constructor.newInstance();
        // Walks from the class up to, but not including, Object, so inherited annotated fields are
        // filled too. Fields without one of the four annotations keep the values the constructor
        // gave them.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    bindField(node, target, field);
                }
            }
        }
        return target;
    }

    private static void bindField(Node node, Object target, Field field) throws Exception {
        field.setAccessible(true);
        Attribute attribute = field.getAnnotation(Attribute.class);
        Element element = field.getAnnotation(Element.class);
        ElementList list = field.getAnnotation(ElementList.class);
        ElementArray array = field.getAnnotation(ElementArray.class);
        if (attribute != null) {
            String value = node.attributes.get(name(attribute.name(), field));
            check(value != null || !attribute.required(), field);
            if (value != null) {
                field.set(target, value(value, field.getType()));
            }
        } else if (element != null) {
            // Only the first child of that name is used; later children of the same name are
            // ignored.
            Node child = node.child(name(element.name(), field));
            check(child != null || !element.required(), field);
            if (child != null) {
                // A simple type takes the child's text; any other type is bound from the child
                // node as a nested object.
                field.set(target, value(child, field.getType()));
            }
        } else if (list != null) {
            // An inline list takes its entries straight from this node. Otherwise the entries sit
            // under one holder child, named by the annotation or by the field.
            Node holder = list.inline() ? node : node.child(name(list.name(), field));
            check(holder != null || !list.required(), field);
            // A Map field is filled in document order from each entry's key and value children. An
            // entry without a key is skipped, one without a value maps to null, and a repeated key
            // keeps its last value. Keys and values stay raw, untrimmed text whatever the Map's
            // declared types are.
            if (holder != null && Map.class.isAssignableFrom(field.getType())) {
                Map<String, String> pairs = new LinkedHashMap<String, String>();
                for (Node item : holder.children(list.entry())) {
                    Node key = item.child("key");
                    Node value = item.child("value");
                    if (key != null) {
                        pairs.put(key.text.toString(), value == null ? null : value.text.toString());
                    }
                }
                field.set(target, pairs);
            } else if (holder != null) {
                // The item type is read from the field's generic declaration, so the field must be
                // declared with a concrete class argument such as List<Item>. A raw List fails
                // with a ClassCastException.
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                List<Object> items = new ArrayList<Object>();
                for (Node item : holder.children(list.entry())) {
                    items.add(value(item, itemType));
                }
                // The field receives an ArrayList, so its declared type must accept one. A holder
                // with no entries gives an empty list, not null.
                field.set(target, items);
            }
        } else if (array != null) {
            // Unlike lists, arrays are always read from under a holder child.
            Node holder = node.child(name(array.name(), field));
            check(holder != null || !array.required(), field);
            if (holder != null) {
                Class<?> itemType = field.getType().getComponentType();
                List<Node> nodes = holder.children(array.entry());
                // Array.newInstance builds an array of the component type, so primitive arrays
                // such as int[] work too; Array.set unboxes each converted item.
                Object items = Array.newInstance(itemType, nodes.size());
                for (int i = 0; i < nodes.size(); i++) {
                    Array.set(items, i, value(nodes.get(i), itemType));
                }
                field.set(target, items);
            }
        }
    }

    /**
     * An empty annotation name falls back to the Java field name; for example, a field userToken
     * with name "" reads <userToken>.
     */
    private static String name(String given, Field field) {
        return given.length() > 0 ? given : field.getName();
    }

    /**
     * Throws the unchecked error that parseXmlString lets through unchanged. The message names the
     * Java field, not the XML name.
     */
    private static void check(boolean present, Field field) {
        if (!present) {
            throw new IllegalArgumentException("missing " + field.getName());
        }
    }

    /**
     * Chooses between text conversion and nested binding by the target type alone, so a
     * simple-typed field ignores the child's attributes and children.
     */
    private static Object value(Node node, Class<?> type) throws Exception {
        if (isSimple(type)) {
            return value(node.text.toString(), type);
        }
        return bind(node, type);
    }

    /**
     * Any Number subclass counts as simple, but value(String, Class) converts only int, long,
     * double and float and their boxes. Short or BigDecimal, for example, therefore reach its
     * final throw.
     */
    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class;
    }

    /**
     * Strings keep their text untouched, surrounding whitespace included; every other type works
     * on the trimmed text.
     */
    private static Object value(String text, Class<?> type) {
        if (type == String.class) {
            return text;
        }
        String t = text.trim();
        if (type == int.class || type == Integer.class) {
            // Empty text gives zero rather than failing. Text like "12a" throws
            // NumberFormatException, which passes through parseXmlString unchanged.
            return t.length() == 0 ? 0 : Integer.parseInt(t);
        } else if (type == long.class || type == Long.class) {
            return t.length() == 0 ? 0L : Long.parseLong(t);
        } else if (type == boolean.class || type == Boolean.class) {
            // Only "true" in any letter case, or "1", reads as true. Anything else, empty text
            // included, reads as false without failing.
            return "true".equalsIgnoreCase(t) || "1".equals(t);
        } else if (type == double.class || type == Double.class) {
            return t.length() == 0 ? 0d : Double.parseDouble(t);
        } else if (type == float.class || type == Float.class) {
            return t.length() == 0 ? 0f : Float.parseFloat(t);
        }
        // Reached by simple types that have no conversion above, such as char, byte or short.
        throw new IllegalArgumentException("cannot bind text to " + type);
    }

    /**
     * One parsed element: text holds all its text events joined, and children keeps document
     * order.
     */
    private static final class Node {
        final String name;
        final Map<String, String> attributes = new HashMap<String, String>();
        final List<Node> children = new ArrayList<Node>();
        final StringBuilder text = new StringBuilder();

        Node(String name) {
            this.name = name;
        }

        /**
         * Returns the first match in document order, or null when there is none.
         */
        Node child(String childName) {
            for (Node child : children) {
                if (child.name.equals(childName)) {
                    return child;
                }
            }
            return null;
        }

        /** The children of that name; all of them when the name is empty. */
        List<Node> children(String childName) {
            List<Node> found = new ArrayList<Node>();
            for (Node child : children) {
                if (childName.length() == 0 || child.name.equals(childName)) {
                    found.add(child);
                }
            }
            return found;
        }
    }
}
