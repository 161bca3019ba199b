/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios8/ipad/function-jim-ipad.js: the unminified iPad script. */
