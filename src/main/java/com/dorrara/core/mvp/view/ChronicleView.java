/*
 * Screen contract that receives either a ListResponse of ChronicleEntry items or an error message
 * string.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.bean.response.ListResponse;

public interface ChronicleView {

    void showChronicles(ListResponse<ChronicleEntry> model);

    void showChronicleError(String errorMessage);
}
