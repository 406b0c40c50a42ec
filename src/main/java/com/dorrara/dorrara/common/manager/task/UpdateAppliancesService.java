/*
 * Refreshes appliance data from the server whenever the service is started. It builds an
 * AppliancePresenter over an RxAppliances API client and calls loadAppliances(false); the incoming
 * intent is not read.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;

import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;

/**
 * Update appliance info by api request
 */
public class UpdateAppliancesService extends IntentService {

    public UpdateAppliancesService() {
        super("UpdateAppliancesService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppliancePresenter appliancePresenter = new AppliancePresenter(ServiceFactory.createService(RxAppliances.class));
        appliancePresenter.loadAppliances(false);
    }
}
