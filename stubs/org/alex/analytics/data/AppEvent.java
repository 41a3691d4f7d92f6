// Stand-in for the alex analytics SDK's event record: one event as the app's analytics build, store and send it.
package org.alex.analytics.data;

public class AppEvent {
    private long id;
    private int eventName;
    private String eventValue;
    private String location;
    private long time;
    private String moduleName;
    private int uploadType;
    private int networkType;
    private int fromId;
    private String sessionID;
    private int versionCode;
    private String versionName;
    private String channel;
    private String strategyId;
    private boolean encrypt;
    private boolean secondaryProperties;
    private android.os.Bundle parameters;
    private int used;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getEventName() {
        return eventName;
    }

    public void setEventName(int eventName) {
        this.eventName = eventName;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isSecondaryProperties() {
        return secondaryProperties;
    }

    public void setSecondaryProperties(boolean secondaryProperties) {
        this.secondaryProperties = secondaryProperties;
    }

    public android.os.Bundle getParameters() {
        return parameters;
    }

    public void setParameters(android.os.Bundle parameters) {
        this.parameters = parameters;
    }

    public int hasUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
