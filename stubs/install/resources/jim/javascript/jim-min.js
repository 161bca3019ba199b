/* Placeholder of the host program's runtime file resources/jim/javascript/jim-min.js: the minified core script of a one-device prototype. */
