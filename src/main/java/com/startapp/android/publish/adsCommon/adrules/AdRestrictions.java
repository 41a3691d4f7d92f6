package com.startapp.android.publish.adsCommon.adrules;

import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.common.Constants;
import com.startapp.common.device.Logger2;
import com.startapp.common.json.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringDecoder;

/**
 * This is a set of rules that determines if the SDK will do an ad request.<br/>
 * <br/>
 * If all the restrictions allow the request, then the evaluate() method of this object will return a passing
 * {@link CheckResult}. If even one restriction does not allow the request the result will not pass.
 */
public class AdRestrictions implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * This is an hierarchy json object.
	 * Each item in a list is an RestrictionItem.
	 * Each item is an "and".
	 * 
	 */
	@JsonField(type = ArrayList.class, valueType = RestrictionItem.class)
	private List<RestrictionItem> session = new ArrayList<RestrictionItem>();
	@JsonField(type = HashMap.class, valueType = ArrayList.class, keyType = AdPreferences.Placement.class, itemType = RestrictionItem.class)
	private Map<AdPreferences.Placement, List<RestrictionItem> > placements = new HashMap<AdPreferences.Placement, List<RestrictionItem>>();
	@JsonField(type = HashMap.class, valueType = ArrayList.class, itemType = RestrictionItem.class)
	private Map<String, List<RestrictionItem> > tags = new HashMap<String, List<RestrictionItem>>();
	private boolean applyOnBannerRefresh = true;
	
	private transient Set<Class<? extends RestrictionItem>> skippedClasses = new HashSet<Class<? extends RestrictionItem>>();
	
	public AdRestrictions(){
		
	}
	
	public boolean getApplyOnBannerRefresh() {
		return applyOnBannerRefresh;
	}

	/**
	 * Check if the restrictions allow the SDK to do an ad request.<br/>
	 * <br/>
	 * The evaluation works by going over the items in each level one by one. 
	 * <ul>
	 * <li>if an item does not restrict the request, the next one will be evaluated.</li>
	 * <li>if all the items do not restrict the request, the result passes.</li>
	 * <li>if an item restricts the request, the result does not pass and holds the reason why.</li>
	 * </ul>
	 * 
	 * The evaluation goes from tags to placements to session (i.e. if a tag restricts the request, 
	 * all lower levels will not be evaluated).
	 * 
	 * @param placement - the placement to check.{@link AdPreferences.Placement AdPreferences.Placement}
	 * @param tag - the tag to check.
	 * @return - a CheckResult object
	 */
	public synchronized CheckResult evaluate(AdPreferences.Placement placement, String tag) {
		skippedClasses.clear();
		//first we check the restrictions per tag
		CheckResult checkResult = checkList(tags.get(tag), ConfigManager.get().getTagTimestamps(tag), RestrictionType.TAG, tag);
		if (checkResult.isPassed()) {
			checkResult = checkList(this.placements.get(placement), ConfigManager.get().getPlacementTimestamps(placement),
												RestrictionType.PLACEMENT, placement.toString());
			if (checkResult.isPassed()) {
				checkResult = checkList(this.session, ConfigManager.get().getSessionTimestamps(), RestrictionType.SESSION, StringDecoder.decryptString(""));
			}
		}
		
		Logger2.logWithTag(StringDecoder.decryptString(""), 3, StringDecoder.decryptString("") + checkResult.isPassed() + (checkResult.isPassed() ? "" : StringDecoder.decryptString("") + checkResult.getReason()));
		return checkResult;
	}
	
	private CheckResult checkList(List<RestrictionItem> list, List<TimestampedPlacement> timestamps, RestrictionType ruleType, String whichRules) {
		if(list == null) {
			return new CheckResult(true);
		}
		for(RestrictionItem rule : list) {
			//Rules that are always checked run every time,
			//the rest run only if no rule of their class has passed yet
			if(rule.shouldAlwaysCheck() || !skippedClasses.contains(rule.getClass())) {
				if(!rule.isAllowed(timestamps)) {
					return new CheckResult(false, rule.getClass().getSimpleName() + StringDecoder.decryptString("") + ruleType + 
							//details are added only in debug mode
							(Constants.isDebug() ? (" " + whichRules + StringDecoder.decryptString("") + rule) : ""));
				}
				else {
					skippedClasses.add(rule.getClass());
				}
			}
		}
		return new CheckResult(true);
	}
	
	public void resetSkippedClasses() {
		skippedClasses = new HashSet<Class<? extends RestrictionItem>>();
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
	    if (o == null || getClass() != o.getClass()) return false;
	    AdRestrictions that = (AdRestrictions) o;
	    return applyOnBannerRefresh == that.applyOnBannerRefresh && DeviceUtils.deepEquals(session, that.session) && 
	    		DeviceUtils.deepEquals(placements, that.placements) && DeviceUtils.deepEquals(tags, that.tags);
	}
	
	@Override
	public int hashCode() {
		return DeviceUtils.hashAll(session, placements, tags, applyOnBannerRefresh);
	}
	
}
