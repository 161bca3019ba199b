/* Placeholder of the host program's runtime file resources/jim/javascript/PIE_IE9.js: the CSS3 script for Internet Explorer 9. */
