// Stand-in for the StartApp SDK's job factory.
package com.startapp.common.scheduler.job;

public interface JobProvider {
    Job create(int id);
}
