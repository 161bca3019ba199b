/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios8/ipad/jim-ipad-min.js: the minified iPad script. */
