/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios11/iphone/jim-iphone-min.js: the minified ios11 iPhone script. */
