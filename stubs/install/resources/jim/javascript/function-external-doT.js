/* Placeholder of the host program's runtime file resources/jim/javascript/function-external-doT.js: an unminified runtime script. */
