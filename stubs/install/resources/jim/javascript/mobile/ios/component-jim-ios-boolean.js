/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/component-jim-ios-boolean.js: the iOS check box and radio button script. */
