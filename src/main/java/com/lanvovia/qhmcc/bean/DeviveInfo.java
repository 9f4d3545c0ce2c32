/*
 * Holds device facts in the nested node, which callers fill through its setters before it is
 * serialized; the outer class has no members and only groups the node. The node has setters only,
 * so its values leave it through serialization, and any field left unset stays null.
 */
package com.lanvovia.qhmcc.bean;

import java.io.Serializable;

/**
 * Device facts sent with a login (deviceinfo) and to web pages (deviceInfo).
 */
public class DeviveInfo {
    /** The facts, serialized as JSON. */
    public static class DeviveInfoNode implements Serializable {
        /**
         * With a field-based JSON serializer these field names become the keys, so renaming a
         * field changes what receivers get.
         */
        private String os;
        private String netWorkType;
        private String resolution;
        private String imsi;
        private String ip;
        private String model;
        private String cpu;
        private String camera;
        private String battery;
        private String screen;
        private String ram;
        private String uid;

        public void setOs(String os) {
            this.os = os;
        }

        public void setNetWorkType(String netWorkType) {
            this.netWorkType = netWorkType;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public void setCamera(String camera) {
            this.camera = camera;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public void setScreen(String screen) {
            this.screen = screen;
        }

        public void setRam(String ram) {
            this.ram = ram;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
