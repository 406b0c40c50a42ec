package com.dorrara.dorrara.react;

import com.facebook.react.shell.MainReactPackage;

/**
 * The app's set of React Native core modules and views (text, images, scroll views, networking,
 * storage, ...); hosts add it instead of MainReactPackage.
 */
public class CustomReactPackage extends MainReactPackage {
}
