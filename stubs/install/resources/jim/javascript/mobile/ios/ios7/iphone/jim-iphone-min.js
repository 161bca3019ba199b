/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios7/iphone/jim-iphone-min.js: the minified ios7 iPhone script. */
