/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios7/iphone/function-jim-iphone.js: the unminified ios7 iPhone script. */
