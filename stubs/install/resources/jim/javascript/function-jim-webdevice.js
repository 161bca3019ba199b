/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-webdevice.js: an unminified runtime script. */
