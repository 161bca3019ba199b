/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios8/iphone/jim-iphone-min.js: the minified ios8 iPhone script. */
