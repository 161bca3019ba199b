/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios11/iphone/function-jim-iphone.js: the unminified ios11 iPhone script. */
