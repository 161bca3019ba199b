/* Placeholder of the host program's runtime file resources/jim/javascript/jim-multi-min.js: the minified core script of a multi-device prototype. */
