/*
 * Handles broadcasts whose action equals one of five strings that ActionHelper builds from the
 * app's package name. For the first four, it rebuilds a ReportEvent from the intent and reads an
 * experiment id and a task id from the extras. It then runs the step that belongs to the action: a
 * share check, handing the event to AppInstance, a follow check, or a check against the configured
 * official URL. Each outcome is sent as a report. The fifth action only reports the event with
 * outcome 1. A null intent, a null action or an event that cannot be built ends handling without
 * any report.
 */
package com.vector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ActionHelper;
import unnamed.AppInstance;
import unnamed.FollowCheck;
import unnamed.OfficialCheck;
import unnamed.ReportBuilder;
import unnamed.ReportEvent;
import unnamed.Reporter;
import unnamed.ShareCheck;
import unnamed.StringDecoder;

public class TaskActionReceiver extends BroadcastReceiver {

    private ActionHelper actionHelper = new ActionHelper();

    @Override
    public void onReceive(Context context, Intent rawIntent) {
        if (rawIntent == null) return;
        final String action = rawIntent.getAction();
        if (action == null) return;

        // Each candidate action is rebuilt from the package name for every comparison; an action
        // matching none of the first four falls through to the fifth test and is otherwise
        // ignored.
        if (ActionHelper.actionOne(context.getPackageName()).equals(action) ||
                ActionHelper.actionTwo(context.getPackageName()).equals(action) ||
                ActionHelper.actionThree(context.getPackageName()).equals(action) ||
                ActionHelper.actionFour(context.getPackageName()).equals(action)) {

            String intentAction = rawIntent.getAction();
            // A null event means the intent carried nothing usable, so no check runs and nothing
            // is reported.
            ReportEvent reportEvent = ReportEvent.fromIntent(rawIntent);
            if (reportEvent == null) {
                return;
            }

            AppInstance.getInstance().config.getNoxReporter();

            String expid = rawIntent.getStringExtra(StringDecoder.decryptString(""));
            // The task id is -1 when the extra is absent, and that -1 goes into the report
            // unchanged.
            long taskid = rawIntent.getLongExtra(StringDecoder.decryptString(""), -1);

            if (ActionHelper.actionOne(context.getPackageName()).equals(intentAction)) {
                // The share check's boolean becomes the report's outcome as 1 or 0.
                boolean result = new ShareCheck(reportEvent, false, expid).check(context);
                // Report
                ActionHelper.reportEvent(context, rawIntent, StringDecoder.decryptString(""), StringDecoder.decryptString(""), result ? 1: 0, reportEvent);
            } else if (ActionHelper.actionTwo(context.getPackageName()).equals(intentAction)) {
                // In this branch the event is handed to the app instance and the report always
                // records outcome 1; only the use string depends on whether the event is enabled.
                AppInstance.getInstance().handleEvent(context, reportEvent);
                // Report
                String useStr = "";
                if (reportEvent.isEnabled()) {
                    useStr = StringDecoder.decryptString("");
                } else {
                    useStr = StringDecoder.decryptString("");
                }
                String report = ReportBuilder.build(taskid, expid, useStr, StringDecoder.decryptString(""), StringDecoder.decode(ActionHelper.encodedKey), 1, reportEvent.name,
                        reportEvent.category, reportEvent.enabled, reportEvent.isAllowed(context));
                // Each report built in this method goes to Reporter.send with the same numeric
                // first argument and true as the third.
                Reporter.send(67305333, report, true);
            } else if (ActionHelper.actionThree(context.getPackageName()).equals(intentAction)) {
                boolean result = new FollowCheck(reportEvent, expid).check(context);
                // Report
                String report = ReportBuilder.build(taskid, expid, StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decode(ActionHelper.encodedKey), result ? 1: 0,
                        reportEvent.name, reportEvent.category, reportEvent.enabled, reportEvent.isAllowed(context));
                Reporter.send(67305333, report, true);
            } else if (ActionHelper.actionFour(context.getPackageName()).equals(intentAction)) {
                // Check official
                String useStr = StringDecoder.decryptString("");
                final String officialVerifyUrl = AppInstance.getInstance().config.getOfficialUrl();
                // The configured verify URL is passed to the check and then fills the report slot
                // where the other branches pass the event name.
                boolean result = new OfficialCheck(officialVerifyUrl ,reportEvent, expid).check(context);
                // Report
                String report = ReportBuilder.build(taskid, expid, useStr, StringDecoder.decryptString(""), StringDecoder.decode(ActionHelper.encodedKey), result ? 1 : 0,
                        officialVerifyUrl, reportEvent.category, reportEvent.enabled, reportEvent.isAllowed(context));
                Reporter.send(67305333, report, true);
            }
        } else if (ActionHelper.actionFive(context.getPackageName()).equals(action)) {
            ReportEvent reportEvent = ReportEvent.fromIntent(rawIntent);
            if (reportEvent == null) {
                return;
            }
            // The fifth action runs no check and reports a fixed outcome of 1.
            ActionHelper.reportEvent(context, rawIntent, StringDecoder.decryptString(""), StringDecoder.decryptString(""), 1, reportEvent);
        }
    }
}
