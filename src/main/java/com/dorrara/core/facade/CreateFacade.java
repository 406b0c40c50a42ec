/*
 * Starts a SubmitRequest for the given target id. The outcome arrives only through the
 * StatusCallback passed in.
 */
package com.dorrara.core.facade;

import com.dorrara.core.callback.status.StatusCallback;
import com.dorrara.core.submit.request.SubmitRequest;

public class CreateFacade {
    public static void create(String targetId,StatusCallback callback){
        new SubmitRequest(targetId).send(callback);
    }
}
