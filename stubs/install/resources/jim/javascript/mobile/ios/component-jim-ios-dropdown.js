/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/ios/component-jim-ios-dropdown.js: the iOS drop-down script. */
