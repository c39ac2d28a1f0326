/*
 * Inflates a call-now layout whose image, when tapped, opens the phone dialer prefilled with the
 * inherited screenModel's number.
 */
package com.miralio.core.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miralio.core.databinding.CallNowBinding;

public class aveCallNowViewFragment extends BaseModuleFragment {

    private CallNowBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CallNowBinding.inflate(inflater, container, false);
        binding.callNowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallImage();
            }
        });
        return binding.getRoot();
    }


    public void onClickCallImage() {
        // A null number, or the literal text "null" in any letter case, returns without opening
        // the dialer, so no "tel:null" URI is built.
        if (screenModel.getPhoneNumber() == null || screenModel.getPhoneNumber().equalsIgnoreCase("null"))
            return;
        // ACTION_DIAL only fills in the dialer, and the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("tel:" + screenModel.getPhoneNumber())));
    }

}
