/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-device.js: an unminified runtime script. */
