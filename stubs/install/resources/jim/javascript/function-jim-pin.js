/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-pin.js: an unminified runtime script. */
