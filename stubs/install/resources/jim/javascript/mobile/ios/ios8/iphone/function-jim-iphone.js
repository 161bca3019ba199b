/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/ios8/iphone/function-jim-iphone.js: the unminified ios8 iPhone script. */
